/*
 * Holds typed references to the coupon screen's list container, list and empty-state panel, with a
 * dirty bit for a layout that declares no variables. The public constructor maps four slots, the
 * private one casts slots 1 to 3 and tags the root with this binding, and invalidateAll starts it
 * dirty. Each rebind pass only resets the bit to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_coupon; the wide-screen variant FragmentProfileCouponSw600dpBinding extends it. */
public class FragmentProfileCouponBinding extends ViewDataBinding {
    /**
     * Maps three ids to slots 1 to 3, keeping 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_container, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_state, 3);
    }

    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyState;

    /**
     * -1 before construction finishes, then 1, then 0 after each pass.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one more than the number of ids, for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentProfileCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 fields observed, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.listContainer = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyState = (LinearLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_coupon, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a pass only after the flag is set and the lock released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no nested bindings, a clean flag means nothing is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables, so the call is refused.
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
