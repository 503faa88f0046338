/*
 * Exposes the coupon section's switch, card, text input, add button and list as final fields, each
 * resolved once by view id. Construction runs mapBindings over the root into a six-slot array. The
 * private constructor then casts each slot into its field in the order set by sViewsWithIds, and
 * registers the binding on the root. The layout has no variables, so invalidation, variable
 * setting and field-change handling do nothing. Callers read the fields and wire behaviour
 * themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_coupons: the views read by CheckoutDialogFragment (couponSection). */
public class ContentCheckoutCouponsBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 5 follow the order of the puts below and match the casts in the private
     * constructor. For example, coupon_input is put at 3 and read back as an EditText from
     * bindings[3].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_toggle, 1);
        sViewsWithIds.put(R.id.coupons_card, 2);
        sViewsWithIds.put(R.id.coupon_input, 3);
        sViewsWithIds.put(R.id.add_coupon_button, 4);
        sViewsWithIds.put(R.id.coupon_list, 5);
    }

    public final SwitchCompat couponToggle;
    public final CardView couponsCard;
    public final EditText couponInput;
    public final Button addCouponButton;
    public final RecyclerView couponList;

    public ContentCheckoutCouponsBinding(DataBindingComponent bindingComponent, View root) {
        // Length 6 is the root slot plus five id slots; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ContentCheckoutCouponsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast fixes the expected widget type; a layout whose view under that id has another
        // type fails here with ClassCastException.
        this.couponToggle = (SwitchCompat) bindings[1];
        this.couponsCard = (CardView) bindings[2];
        this.couponInput = (EditText) bindings[3];
        this.addCouponButton = (Button) bindings[4];
        this.couponList = (RecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCheckoutCouponsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates content_checkout_coupons through the library with the default component, which
        // builds this binding for the new root. attachToRoot controls whether the view is added to
        // root.
        return inflateInternal(inflater, R.layout.content_checkout_coupons, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
