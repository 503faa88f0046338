/*
 * Holds the primary and secondary text views of an address-prediction list row. mapBindings fills
 * a three-slot array: the root, then the two texts. The constructor casts slots 1 and 2 into
 * fields and registers the binding on the root. No expressions are bound, so the dirty flag is the
 * only state, set by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_google_address_prediction. */
public class ListItemGoogleAddressPredictionBinding extends ViewDataBinding {
    /**
     * The two ids map to slots 1 and 2, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_text, 1);
        sViewsWithIds.put(R.id.secondary_text, 2);
    }

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Starts at -1, becomes 0x1 through the constructor's invalidateAll, and becomes 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ListItemGoogleAddressPredictionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root plus the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemGoogleAddressPredictionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.primaryText = (TextView) bindings[1];
        this.secondaryText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that it reports pending work until the first rebind.
        invalidateAll();
    }

    @NonNull
    public static ListItemGoogleAddressPredictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_google_address_prediction, root, attachToRoot);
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
                // Any nonzero flag, including the initial -1, means a rebind is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false because the row declares no variables.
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
