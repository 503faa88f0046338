package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_sign_up_consent. */
public class ListItemSignUpConsentBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 hold the children and slot 0 the root, hence the count of 4 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.consent_switch, 1);
        sViewsWithIds.put(R.id.consent_description, 2);
        sViewsWithIds.put(R.id.consent_error_title, 3);
    }

    @NonNull
    public final SwitchCompat consentSwitch;
    @NonNull
    public final TextView consentDescription;
    @NonNull
    public final TextView consentErrorTitle;

    private long mDirtyFlags = -1;

    public ListItemSignUpConsentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemSignUpConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast to the AppCompat switch class; the layout must use that widget type for this id.
        this.consentSwitch = (SwitchCompat) bindings[1];
        this.consentDescription = (TextView) bindings[2];
        this.consentErrorTitle = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The final constructor step: it marks the binding dirty and requests a first pass once
        // every field is set.
        invalidateAll();
    }

    @NonNull
    public static ListItemSignUpConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_sign_up_consent, root, attachToRoot);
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
            // Synchronized because invalidateAll and executeBindings change the flags under this
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id; the layout declares none, so a caller's value is ignored and
        // false signals that.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets to zero, which is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
