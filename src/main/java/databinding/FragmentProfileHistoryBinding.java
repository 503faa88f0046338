/*
 * Holds the history screen's loading panel, retry button, content panel and list as typed fields,
 * taken from the inflated tree in a single mapBindings pass. With no layout variables, the binding
 * cycle only sets, reads and clears one dirty bit in mDirtyFlags under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_history. */
public class FragmentProfileHistoryBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // These numbers index the array from mapBindings; slot 0 is the root, so the four ids use
        // 1 to 4 and the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.retry_button, 2);
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set to -1 so it is non-zero from the start; the constructor's invalidateAll then replaces it
     * with 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentProfileHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loadingView = (LinearLayout) bindings[1];
        this.retryButton = (Button) bindings[2];
        this.contentView = (LinearLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings has run once.
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout by its resource id and returns the binding that DataBindingUtil
        // builds for it; when attachToRoot is false, the inflated root is not added to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_history, root, attachToRoot);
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
