/*
 * Inflates the new-password layout and exposes its cancel icon, message, two password input
 * layouts, three rule texts and accept button as typed fields. The public constructor asks
 * mapBindings for nine slots, the root plus ids 1 to 8. The private constructor casts each slot
 * into its field in the same order. The binding itself writes nothing to these views; its only
 * state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/layout_update_new_password. */
public class LayoutUpdateNewPasswordBinding extends ViewDataBinding {
    /**
     * Eight ids map to slots 1 to 8. Slot 0 is the root, hence the array size of 9 below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.message_text, 2);
        sViewsWithIds.put(R.id.pass_input, 3);
        sViewsWithIds.put(R.id.confirm_pass_input, 4);
        sViewsWithIds.put(R.id.password_length_text, 5);
        sViewsWithIds.put(R.id.password_format_text, 6);
        sViewsWithIds.put(R.id.password_match_text, 7);
        sViewsWithIds.put(R.id.accept_button, 8);
    }

    @NonNull
    public final ImageView headerCancelButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextInputLayout passInput;
    @NonNull
    public final TextInputLayout confirmPassInput;
    @NonNull
    public final TextView passwordLengthText;
    @NonNull
    public final TextView passwordFormatText;
    @NonNull
    public final TextView passwordMatchText;
    @NonNull
    public final Button acceptButton;

    private long mDirtyFlags = -1;

    public LayoutUpdateNewPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutUpdateNewPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.messageText = (TextView) bindings[2];
        // Both password fields are TextInputLayout wrappers, so their text lives in an inner
        // EditText. That EditText is reached with getEditText(), which returns null if the layout
        // holds none.
        this.passInput = (TextInputLayout) bindings[3];
        this.confirmPassInput = (TextInputLayout) bindings[4];
        this.passwordLengthText = (TextView) bindings[5];
        this.passwordFormatText = (TextView) bindings[6];
        this.passwordMatchText = (TextView) bindings[7];
        this.acceptButton = (Button) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutUpdateNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_update_new_password, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole binding dirty with bit 0. requestRebind runs outside the lock, so
            // the monitor is not held while the rebind is scheduled.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is the whole rebind, since no expressions touch the eight
            // views.
            mDirtyFlags = 0;
        }
    }
}
