/*
 * Binds the saved-address row layout: the constructor walks the inflated view tree once through
 * mapBindings, keeps the two tagged child views in final fields, and attaches this binding to the
 * root view. The layout declares no variables and no observed fields. The dirty-flag cycle
 * therefore only records whether a rebind is due and writes nothing to the views: invalidateAll
 * sets a bit, requestRebind schedules executeBindings, and executeBindings clears the bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_my_addresses: a saved address row of adapters.MyAddressesAdapter. */
public class ListItemMyAddressesBinding extends ViewDataBinding {
    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the array is sized one past the highest slot: here 3, for slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_text, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
    }

    @NonNull
    public final CheckedTextView addressText;

    @NonNull
    public final ImageView editButton;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll.
     * Zero means nothing is pending.
     */
    private long mDirtyFlags = -1;

    public ListItemMyAddressesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemMyAddressesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addressText = (CheckedTextView) bindings[1];
        this.editButton = (ImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_my_addresses, root, attachToRoot);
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
        // Returns false for every id, because the layout declares no variables, so callers learn
        // that nothing was accepted.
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
