/*
 * Gives typed access to the RecyclerView in content_spinner and binds no data to it. The id table
 * maps items_list to slot 1, mapBindings fills a two-slot array from the tree, and the private
 * constructor copies slot 1 into itemsList before tagging the root with this binding. The two
 * inflate overloads differ only in parent and attach; the one-argument form builds a detached
 * tree.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_spinner: the views read by TimePickerSelectionView (as TimeListPopupBinding). */
public class ContentSpinnerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items_list, 1);
    }

    public final RecyclerView itemsList;

    public ContentSpinnerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root, 1 for items_list; the array starts all null, so if no view
        // with that id is found itemsList stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ContentSpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemsList = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_spinner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSpinnerBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller must add getRoot() to a container itself.
        return inflateInternal(inflater, R.layout.content_spinner, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
