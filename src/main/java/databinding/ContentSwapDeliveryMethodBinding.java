/*
 * Gives typed access to seven views of content_swap_delivery_method and binds no data. The static
 * id table assigns slots 1 to 7, mapBindings fills an eight-slot array by walking the tree, and
 * the private constructor copies each slot into its field with a cast, then clears the root's tag
 * and stores this binding on it. The update hooks are all empty or return false, so this class
 * never sets text, prices or switch state itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_swap_delivery_method: the views read by BaseCheckoutDialogFragment (swapDeliveryLayout). */
public class ContentSwapDeliveryMethodBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 7, for example, is
        // read as a SwitchCompat, so a different view type under swap_switch in the layout would
        // throw ClassCastException during construction.
        sViewsWithIds.put(R.id.swap_container, 1);
        sViewsWithIds.put(R.id.swap_background, 2);
        sViewsWithIds.put(R.id.swap_title, 3);
        sViewsWithIds.put(R.id.swap_price, 4);
        sViewsWithIds.put(R.id.pin_container, 5);
        sViewsWithIds.put(R.id.store_address_text, 6);
        sViewsWithIds.put(R.id.swap_switch, 7);
    }

    public final FrameLayout swapContainer;
    public final View swapBackground;
    public final TextView swapTitle;
    public final TextView swapPrice;
    public final LinearLayout pinContainer;
    public final TextView storeAddressText;
    public final SwitchCompat swapSwitch;

    public ContentSwapDeliveryMethodBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ContentSwapDeliveryMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swapContainer = (FrameLayout) bindings[1];
        this.swapBackground = (View) bindings[2];
        this.swapTitle = (TextView) bindings[3];
        this.swapPrice = (TextView) bindings[4];
        this.pinContainer = (LinearLayout) bindings[5];
        this.storeAddressText = (TextView) bindings[6];
        this.swapSwitch = (SwitchCompat) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is overridden to do nothing, so this call requests no bind pass.
        invalidateAll();
    }

    public static ContentSwapDeliveryMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_swap_delivery_method, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
