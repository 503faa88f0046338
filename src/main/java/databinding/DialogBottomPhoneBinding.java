/*
 * Gives typed access to the close icon, phone TextInputLayout and the confirm and later buttons of
 * dialog_bottom_phone, binding no data. mapBindings fills five slots from the tree, root at 0 and
 * ids at 1 to 4, and the private constructor casts them into fields before storing this binding on
 * the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/dialog_bottom_phone: the views read by PhoneBottomDialog (as DialogPhoneBottomBinding). */
public class DialogBottomPhoneBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.phone_input, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.later_button, 4);
    }

    public final ImageView closeButton;
    public final TextInputLayout phoneInput;
    public final Button confirmButton;
    public final Button laterButton;

    public DialogBottomPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: one past the highest id slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogBottomPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        // Slot 2 is cast to the Material TextInputLayout, so the layout's phone_input view must be
        // of that type or construction throws ClassCastException.
        this.phoneInput = (TextInputLayout) bindings[2];
        this.confirmButton = (Button) bindings[3];
        this.laterButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Empty override: no bind pass is queued.
        invalidateAll();
    }

    public static DialogBottomPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_bottom_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // No layout variables exist, so every id returns false.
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
