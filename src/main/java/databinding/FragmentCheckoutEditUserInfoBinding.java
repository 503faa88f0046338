/*
 * Gives typed access to the header views and the cancel and save buttons of
 * fragment_checkout_edit_user_info, plus the binding of its one included layout, and binds no
 * data. sIncludes places content_checkout_edit_user_info under the root at slot 4, sViewsWithIds
 * places five plain views around it, and mapBindings fills a seven-slot array from both. The
 * private constructor casts each slot and links the include as a contained binding, then clears
 * the root's tag and registers itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_checkout_edit_user_info: the views read by CheckoutEditUserInfoFragment (as CheckoutEditUserInfoBinding). */
public class FragmentCheckoutEditUserInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven matches the slot count given to mapBindings, slots 0 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"content_checkout_edit_user_info"},
            new int[] {4},
            new int[] {R.layout.content_checkout_edit_user_info});
        // The id slots are 1, 2, 3, 5 and 6 because slot 4 already belongs to the include, and the
        // constructor reads slot 4 as a binding, not a view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.save_button, 6);
    }

    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView addressText;
    public final ContentCheckoutEditUserInfoBinding content;
    public final Button cancelButton;
    public final Button saveButton;

    public FragmentCheckoutEditUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCheckoutEditUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.content = (ContentCheckoutEditUserInfoBinding) bindings[4];
        // Records this binding as the container of the included one.
        setContainedBinding(this.content);
        this.cancelButton = (Button) bindings[5];
        this.saveButton = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Empty override, so nothing is bound after construction.
        invalidateAll();
    }

    public static FragmentCheckoutEditUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_checkout_edit_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // Any id returns false: the layout declares no variables.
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
