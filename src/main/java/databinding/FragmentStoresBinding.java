/*
 * Binds the store-list screen's layout to six typed views plus the binding of an included progress
 * layout. The include table and id table give mapBindings eight slots: slot 0 is the root, 1 to 6
 * are views and 7 is the nested LayoutProgressBinding held in emptyStateBinding. invalidateAll,
 * hasPendingBindings and executeBindings each act on this layout's dirty bit and then on
 * emptyStateBinding, so the two are marked, checked and rebound together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_stores; the wide-screen variant FragmentStoresSw600dpBinding extends it. */
public class FragmentStoresBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include named "layout_progress" inside the root (slot 0) is placed in slot 7 and
        // inflated from R.layout.layout_progress, which is why the field for slot 7 is a binding
        // rather than a view.
        sIncludes.setIncludes(0,
            new String[] {"layout_progress"},
            new int[] {7},
            new int[] {R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.stores_list, 3);
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.hide_stores_button, 6);
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView storesList;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final Button hideStoresButton;
    @NonNull
    public final LayoutProgressBinding emptyStateBinding;

    private long mDirtyFlags = -1;

    public FragmentStoresBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the six ids from sViewsWithIds and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentStoresBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        this.storesList = (RecyclerView) bindings[3];
        this.contentView = (LinearLayout) bindings[4];
        this.loadingView = (ProgressBar) bindings[5];
        this.hideStoresButton = (Button) bindings[6];
        this.emptyStateBinding = (LayoutProgressBinding) bindings[7];
        // emptyStateBinding is assigned and attached before invalidateAll runs, since
        // invalidateAll calls emptyStateBinding.invalidateAll and would fail on a null field.
        setContainedBinding(this.emptyStateBinding);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_stores, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this layout is dirty; otherwise the included progress layout decides.
        return emptyStateBinding.hasPendingBindings();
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
        // This layout's flag is cleared first, then the included progress layout executes its own
        // pending bindings.
        executeBindingsOn(emptyStateBinding);
    }
}
