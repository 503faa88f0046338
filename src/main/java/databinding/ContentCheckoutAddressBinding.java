/*
 * Exposes the card, the two text views and the change button of the checkout address layout as
 * final fields, each found once by view id. The public constructor runs mapBindings over the root
 * view. The private constructor then casts each array slot into its field, clears the root's tag
 * and registers this binding on the root. With no layout variables, every update hook here is
 * empty or returns false, so the fields only give quick access to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_address: the views read by CheckoutDialogFragment (deliveryCard). */
public class ContentCheckoutAddressBinding extends ViewDataBinding {
    /**
     * The slot numbers 1 to 4 must match the indexes cast in the private constructor; changing one
     * without the other puts the wrong view into a field or fails the cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.info_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.change_button, 4);
    }

    public final CardView cardView;
    public final TextView infoText;
    public final TextView addressText;
    public final Button changeButton;

    public ContentCheckoutAddressBinding(DataBindingComponent bindingComponent, View root) {
        // Length 5 is one root slot plus the four id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ContentCheckoutAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[1];
        this.infoText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.changeButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores this binding as a tag on the root view, so the data binding library can find the
        // binding again from that view.
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCheckoutAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_checkout_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
