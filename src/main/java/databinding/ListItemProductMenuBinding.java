package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_product_menu. */
public class ListItemProductMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four entries in all: root, header, title and the include. The include is declared under
        // the view in slot 0 and receives slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"content_product"},
            new int[] {3},
            new int[] {R.layout.content_product});
        // Only the header and title are found by id; slot 3 is filled through the include entry,
        // not this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_header, 1);
        sViewsWithIds.put(R.id.group_title, 2);
    }

    @NonNull
    public final LinearLayout groupHeader;
    @NonNull
    public final TextView groupTitle;
    @NonNull
    public final ContentProductBinding content;

    private long mDirtyFlags = -1;

    public ListItemProductMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemProductMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.groupHeader = (LinearLayout) bindings[1];
        this.groupTitle = (TextView) bindings[2];
        // Slot 3 holds a binding object, not a View, because mapBindings creates the nested
        // binding for an include.
        this.content = (ContentProductBinding) bindings[3];
        // Makes the nested binding follow this one's lifecycle owner, so its rebinds are scheduled
        // together with this binding's.
        setContainedBinding(this.content);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemProductMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_product_menu, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is marked dirty first, then this binding schedules the pass that will reach
        // it.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the nested binding only when this binding's own flag is clear.
        return content.hasPendingBindings();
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
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(content);
    }
}
