/*
 * Wraps an inflated open-email layout, exposing an email text view and a continue button as final
 * fields. mapBindings walks the tree once and places the two id-mapped views in slots 1 and 2 of a
 * three-slot array, which the private constructor reads. With no layout variables, every
 * data-binding hook is a no-op.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_forgot_password_open_email: the views read by ForgotPasswordOpenEmailFragment (as OpenEmailBinding). */
public class FragmentForgotPasswordOpenEmailBinding extends ViewDataBinding {
    /**
     * The values must match the indexes read below: email_text to 1 and continue_button to 2; slot
     * 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_text, 1);
        sViewsWithIds.put(R.id.continue_button, 2);
    }

    public final TextView emailText;
    public final Button continueButton;

    public FragmentForgotPasswordOpenEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentForgotPasswordOpenEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emailText = (TextView) bindings[1];
        this.continueButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentForgotPasswordOpenEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates through DataBindingUtil with the default component, and
        // attachToRoot decides whether the new view is added to root.
        return inflateInternal(inflater, R.layout.fragment_forgot_password_open_email, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
