/*
 * Wraps an inflated forgot-password form, giving callers its material email input layout and
 * submit button as final fields. The public constructor collects them with mapBindings into a
 * three-slot array, and the private constructor copies slots 1 and 2 out before tagging the root
 * with this binding. No variables or observed fields exist, so the overrides report nothing
 * pending and do no binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_forgot_password: the views read by ForgotPasswordFragment (as ForgotPasswordBinding). The mapper builds FragmentForgotPasswordSw600dpBinding for layout-sw600dp. */
public class FragmentForgotPasswordBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_input, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
    }

    /**
     * This is the TextInputLayout wrapper, not the EditText inside it; the entered text is reached
     * through its getEditText result.
     */
    public final TextInputLayout emailInput;
    public final Button submitButton;

    public FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emailInput = (TextInputLayout) bindings[1];
        this.submitButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Since invalidateAll does nothing, construction ends with the fields set and no pending
        // work.
        invalidateAll();
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
