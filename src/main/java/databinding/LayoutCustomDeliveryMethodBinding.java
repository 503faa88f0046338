/*
 * Inflates the delivery-method chooser layout and exposes its cancel icon and its delivery and
 * carry-out buttons as typed fields, to which a caller attaches click handlers. Views are gathered
 * into a four-slot array by id, cast into fields, and the root is tagged with this binding. The
 * binding's only state is one dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/layout_custom_delivery_method. */
public class LayoutCustomDeliveryMethodBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.delivery, 2);
        sViewsWithIds.put(R.id.carry_out, 3);
    }

    @NonNull
    public final ImageView headerCancelButton;
    @NonNull
    public final Button delivery;
    @NonNull
    public final Button carryOut;

    private long mDirtyFlags = -1;

    public LayoutCustomDeliveryMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root in slot 0 and the ids at slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutCustomDeliveryMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.delivery = (Button) bindings[2];
        this.carryOut = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutCustomDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_custom_delivery_method, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 as the single flag for the whole binding, since the layout has no
            // variables needing their own bits. requestRebind is called only after the lock is
            // released.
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
        // Clears under the same monitor that invalidateAll and hasPendingBindings take, so the
        // 64-bit flag is never read mid-write.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
