/*
 * Binds the email-verification screen's layout to five typed views via a six-slot array, which
 * mapBindings builds from a static id table. The type is abstract with a protected constructor, so
 * an instance only comes from a subclass. That subclass inherits the id table, the casts and the
 * one-bit dirty cycle that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_verification. Abstract: the mapper builds FragmentVerificationBinding2; screens name this type. */
public abstract class FragmentVerificationBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.email_text, 2);
        sViewsWithIds.put(R.id.resend_container, 3);
        sViewsWithIds.put(R.id.resend_button, 4);
        sViewsWithIds.put(R.id.support_button, 5);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final LinearLayout resendContainer;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final Button supportButton;

    private long mDirtyFlags = -1;

    protected FragmentVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Private, so subclasses reach it only through the protected constructor, which always maps
     * with this class's sViewsWithIds.
     */
    private FragmentVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.emailText = (TextView) bindings[2];
        this.resendContainer = (LinearLayout) bindings[3];
        this.resendButton = (Button) bindings[4];
        this.supportButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the abstract type, so callers use its fields whatever concrete subclass
        // DataBindingUtil creates for R.layout.fragment_verification.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_verification, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work; no view values are set.
            mDirtyFlags = 0;
        }
    }
}
