/*
 * Holds the four views of one saved card row: a background view, a name, the last four digits and
 * a trash image. The public constructor has mapBindings collect them into five slots. The private
 * constructor casts slots 1 to 4 into the fields and tags the root. A subclass reuses this
 * constructor for its own layout, which must carry the same ids. With no variables or observables,
 * every lifecycle override is a no-op.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_profile_card: the views read by app.payment3.PaymentMethodAdapter. The mapper builds ItemListProfileCardSw600dpBinding for layout-sw600dp. */
public class ItemListProfileCardBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.last_four_text, 3);
        sViewsWithIds.put(R.id.trash_button, 4);
    }

    public final View cardBackground;
    public final TextView nameText;
    public final TextView lastFourText;
    public final ImageView trashButton;

    public ItemListProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root at 0 plus card_background, name_text, last_four_text and trash_button
        // at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemListProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast to plain View, so card_background may be any widget type without failing here.
        this.cardBackground = (View) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.lastFourText = (TextView) bindings[3];
        this.trashButton = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListProfileCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_profile_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
