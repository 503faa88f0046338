/*
 * Inflates the two-button dialog layout and exposes its message text and its negative and positive
 * buttons as typed fields. Construction maps the views into a four-slot array, clears the root's
 * tag, registers this binding on the root and then calls invalidateAll. setVariable accepts no
 * variable and executeBindings only resets the flag, so a rebind changes no view; callers set text
 * and listeners on the fields themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/layout_dominos_dialog. */
public class LayoutAppDialogBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.negative_button, 2);
        sViewsWithIds.put(R.id.positive_button, 3);
    }

    @NonNull
    public final TextView message;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;

    private long mDirtyFlags = -1;

    public LayoutAppDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutAppDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.message = (TextView) bindings[1];
        this.negativeButton = (Button) bindings[2];
        this.positiveButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_dominos_dialog, root, attachToRoot);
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
            // Reports pending work while a rebind has been requested but executeBindings has not
            // yet reset the flag. Right after construction, for example, the flag is 1, so this
            // returns true.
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
