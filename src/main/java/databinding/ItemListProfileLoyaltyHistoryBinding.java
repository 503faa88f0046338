/*
 * Holds the three text views of one loyalty history row: a title, a date and a points value. The
 * public constructor has mapBindings place them at slots 1 to 3 after the root at 0. The private
 * constructor casts them into the fields and tags the root with this binding. With no bound
 * variables or observables, the lifecycle overrides are empty, so the row's text is set only
 * through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_profile_loyalty_history: the views LoyaltyHistoryAdapter reads. */
public class ItemListProfileLoyaltyHistoryBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.points_text, 3);
    }

    public final TextView titleText;
    public final TextView dateText;
    public final TextView pointsText;

    public ItemListProfileLoyaltyHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, root at 0 and title_text, date_text and points_text at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemListProfileLoyaltyHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each of the three ids must name a TextView or subclass, or the binding fails to build.
        this.titleText = (TextView) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.pointsText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListProfileLoyaltyHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_profile_loyalty_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
