/*
 * Binds the sign-in screen's layout to typed view references. A static table gives each view id a
 * slot index, mapBindings fills an array of views from the inflated root using that table, and the
 * private constructor casts each slot into a final field. The layout declares no variables or
 * observable fields, so the binding cycle only tracks one dirty bit in mDirtyFlags: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it. The
 * constructor ends by calling invalidateAll, so a new instance starts with a rebind pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_signin; the wide-screen variant FragmentSigninSw600dpBinding extends it. */
public class FragmentSigninBinding extends ViewDataBinding {
    /**
     * Maps a view id from the layout to its slot in the array mapBindings returns. Slot 0 is the
     * root and is not listed, so the slots run from 1 to 19 and the array size passed to
     * mapBindings is 20. Each index here must match the cast in the private constructor:
     * R.id.password_input goes to slot 7, which is read back as the TextInputLayout passwordInput.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.error_view, 3);
        sViewsWithIds.put(R.id.form_container, 4);
        sViewsWithIds.put(R.id.user_name_input, 5);
        sViewsWithIds.put(R.id.email_address_input, 6);
        sViewsWithIds.put(R.id.password_input, 7);
        sViewsWithIds.put(R.id.forgot_password_text, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
        sViewsWithIds.put(R.id.login_button, 10);
        sViewsWithIds.put(R.id.register_button, 11);
        sViewsWithIds.put(R.id.sign_up_text, 12);
        sViewsWithIds.put(R.id.link_text, 13);
        sViewsWithIds.put(R.id.secondary_one_button, 14);
        sViewsWithIds.put(R.id.secondary_two_button, 15);
        sViewsWithIds.put(R.id.secondary_three_button, 16);
        sViewsWithIds.put(R.id.loader, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
        sViewsWithIds.put(R.id.progress_overlay, 19);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final ConstraintLayout formContainer;
    @NonNull
    public final TextInputLayout userNameInput;
    @NonNull
    public final TextInputEditText emailAddressInput;
    @NonNull
    public final TextInputLayout passwordInput;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final TextView signUpText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final Button secondaryOneButton;
    @NonNull
    public final Button secondaryTwoButton;
    @NonNull
    public final Button secondaryThreeButton;
    @NonNull
    public final FrameLayout loader;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout progressOverlay;

    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll lowers it to 1. Only
     * zero versus nonzero is ever tested, so one bit is enough for a layout with no variables.
     */
    private long mDirtyFlags = -1;

    public FragmentSigninBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one more than the highest index in sViewsWithIds; nothing is
        // included, so null is passed for the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentSigninBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no local observable fields, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        // A view whose id maps to a slot but whose type differs from the cast here throws
        // ClassCastException while the binding is built.
        this.titleText = (TextView) bindings[1];
        this.scrollView = (ScrollView) bindings[2];
        this.errorView = (TextView) bindings[3];
        this.formContainer = (ConstraintLayout) bindings[4];
        this.userNameInput = (TextInputLayout) bindings[5];
        this.emailAddressInput = (TextInputEditText) bindings[6];
        this.passwordInput = (TextInputLayout) bindings[7];
        this.forgotPasswordText = (TextView) bindings[8];
        this.submitButton = (Button) bindings[9];
        this.loginButton = (Button) bindings[10];
        this.registerButton = (Button) bindings[11];
        this.signUpText = (TextView) bindings[12];
        this.linkText = (TextView) bindings[13];
        this.secondaryOneButton = (Button) bindings[14];
        this.secondaryTwoButton = (Button) bindings[15];
        this.secondaryThreeButton = (Button) bindings[16];
        this.loader = (FrameLayout) bindings[17];
        this.progressBar = (ProgressBar) bindings[18];
        this.progressOverlay = (FrameLayout) bindings[19];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and requests a rebind, so hasPendingBindings is true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates R.layout.fragment_signin and builds the binding for it; the
        // generic return lets that object come back as FragmentSigninBinding or as a subclass of
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_signin, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read and written under this instance's lock, so a flag set on one
        // thread is seen by whichever thread later runs executeBindings; requestRebind is called
        // after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every variableId is rejected by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
