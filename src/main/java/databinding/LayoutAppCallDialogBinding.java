/*
 * Inflates the call dialog layout and exposes its close icon, message text and call button as
 * typed fields, which the code showing the dialog fills in and wires up. The constructor pair maps
 * the view tree into a four-slot array and casts slots 1 to 3. The layout declares no variables,
 * so the only binding state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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
import com.quavebex.dominos.R;

/** Binding for layout/layout_dominos_call_dialog. */
public class LayoutAppCallDialogBinding extends ViewDataBinding {
    /**
     * Slot numbers per view id. Slot 0 belongs to the root, which is why the constructor asks
     * mapBindings for 4 slots when the largest index is 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.call_button, 3);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button callButton;

    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll call replaces it with
     * 1. The flag then drops to 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public LayoutAppCallDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutAppCallDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.message = (TextView) bindings[2];
        this.callButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutAppCallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_dominos_call_dialog, root, attachToRoot);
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
            mDirtyFlags = 0;
        }
    }
}
