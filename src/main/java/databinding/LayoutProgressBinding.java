/*
 * Inflates the progress layout and exposes its loading container, progress bar and overlay view as
 * typed fields, which callers show or hide. The constructor pair maps a four-slot array and casts
 * each slot. The overlay slot is cast only to View, so any view type may carry that id. The
 * binding's only state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/layout_progress. */
public class LayoutProgressBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.progress_view, 2);
        sViewsWithIds.put(R.id.overlay_view, 3);
    }

    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final View overlayView;

    private long mDirtyFlags = -1;

    public LayoutProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loadingView = (FrameLayout) bindings[1];
        this.progressView = (ProgressBar) bindings[2];
        // Casting to View accepts whatever class carries the overlay id. The FrameLayout and
        // ProgressBar casts above, by contrast, throw ClassCastException on a mismatch.
        this.overlayView = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_progress, root, attachToRoot);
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
                // True from construction until executeBindings runs: the flag is 1 after
                // invalidateAll and 0 after the rebind.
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
        // No observed fields exist, so no change notification marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
