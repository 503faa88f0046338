/*
 * Gives callers the menu tab layout's image and title views, and serves as the shared base for the
 * wide-screen variant. The public constructor maps a three-slot array through sViewsWithIds. The
 * subclass only calls that constructor, so it gets the same slots and fields. The only binding
 * state is the dirty flag, and rebinding changes no view.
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

/** Binding for layout/view_menu_tab; the wide-screen variant ViewMenuTabSw600dpBinding extends it. */
public class ViewMenuTabBinding extends ViewDataBinding {
    /**
     * Static to this class, so the sw600dp subclass maps its views with this same table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    private long mDirtyFlags = -1;

    public ViewMenuTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus image and title; the sw600dp layout is mapped through the same table,
        // so it needs these ids with these view types for the casts to hold.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewMenuTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewMenuTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // On a screen whose smallest width is at least 600dp, the platform resolves this layout id
        // to the layout-sw600dp file.
        return DataBindingUtil.inflate(inflater, R.layout.view_menu_tab, root, attachToRoot);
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
