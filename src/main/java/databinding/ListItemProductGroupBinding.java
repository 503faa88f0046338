package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_product_group: the views read by adapter.ProductAdapter. */
public class ListItemProductGroupBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.product_price, 3);
        // Worked case: product_select goes to slot 4, the highest slot, so the array passed to
        // mapBindings has 5 entries, with the root in slot 0.
        sViewsWithIds.put(R.id.product_select, 4);
    }

    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productPrice;
    @NonNull
    public final RadioButton productSelect;

    private long mDirtyFlags = -1;

    public ListItemProductGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListItemProductGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productImage = (ImageView) bindings[1];
        this.productName = (TextView) bindings[2];
        this.productPrice = (TextView) bindings[3];
        // Each cast expects the layout's view with that id to be of the stated type; a different
        // widget type there throws ClassCastException while the binding is being built.
        this.productSelect = (RadioButton) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Invalidating last means all fields are assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @NonNull
    public static ListItemProductGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_product_group, root, attachToRoot);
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them, so a concurrent write cannot be half seen.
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
            // Clearing the flags is the whole pass, because no view property depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
}
