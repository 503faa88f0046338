/*
 * Holds typed references to the seven id-tagged views of the profile-update layout: a header
 * cancel icon, a country-code title and picker icon, two text-input layouts, and cancel and accept
 * buttons. The public constructor walks the inflated tree once through mapBindings, which fills an
 * array whose slots follow the id table, and the private constructor casts each slot into its
 * field. The layout declares no variables and observes no fields, so the dirty flag is the only
 * mutable state, and a rebind just clears it.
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

/** Binding for layout/layout_update_profile. */
public class LayoutUpdateProfileBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * start at 1. Changing the layout's ids means keeping this table, the array size and the casts
     * in step.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.country_code_title, 2);
        sViewsWithIds.put(R.id.country_code_button, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.empty_input, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.accept_button, 7);
    }

    @NonNull
    public final ImageView headerCancelButton;
    @NonNull
    public final TextView countryCodeTitle;
    @NonNull
    public final ImageView countryCodeButton;
    @NonNull
    public final TextInputLayout phoneInput;
    @NonNull
    public final TextInputLayout emptyInput;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button acceptButton;

    /**
     * Starts with every bit set. The constructor then calls invalidateAll, which narrows it to
     * 0x1, and executeBindings resets it to 0. It is only read or written while holding this
     * binding's monitor.
     */
    private long mDirtyFlags = -1;

    public LayoutUpdateProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one root slot plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutUpdateProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.countryCodeTitle = (TextView) bindings[2];
        this.countryCodeButton = (ImageView) bindings[3];
        this.phoneInput = (TextInputLayout) bindings[4];
        this.emptyInput = (TextInputLayout) bindings[5];
        this.cancelButton = (Button) bindings[6];
        this.acceptButton = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        // The root's own tag was cleared just before this, and now this binding is stored on the
        // root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_update_profile, root, attachToRoot);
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
        // Returns false because the layout declares no variables, so every variable id is reported
        // as not handled.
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
