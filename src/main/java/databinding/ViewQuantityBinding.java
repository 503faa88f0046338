/*
 * Exposes a quantity stepper's decrement image, value text and increment image. Slots 1 to 3 of a
 * four-slot bindings array map to these fields in the order of sViewsWithIds. The binding carries
 * no variables, so neither the displayed value nor click handling is set here. The dirty flag only
 * tracks whether a rebind is scheduled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/view_quantity. */
public class ViewQuantityBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The casts below follow this numbering; swapping slots 1 and 2, for example, would put
        // the TextView in bindings[1], and the ImageView cast would throw.
        sViewsWithIds.put(R.id.quantity_decrement, 1);
        sViewsWithIds.put(R.id.quantity_value, 2);
        sViewsWithIds.put(R.id.quantity_increment, 3);
    }

    @NonNull
    public final ImageView quantityDecrement;
    @NonNull
    public final TextView quantityValue;
    @NonNull
    public final ImageView quantityIncrement;

    private long mDirtyFlags = -1;

    public ViewQuantityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three stepper views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewQuantityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.quantityDecrement = (ImageView) bindings[1];
        this.quantityValue = (TextView) bindings[2];
        this.quantityIncrement = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_quantity, root, attachToRoot);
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
                // The flag is -1 before the constructor finishes, 0x1 after invalidateAll and 0
                // after executeBindings; any nonzero value counts as pending.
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
            // Cleared under the same lock invalidateAll uses, so a concurrent set lands either
            // before this clear or after it.
            mDirtyFlags = 0;
        }
    }
}
