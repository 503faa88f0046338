/*
 * Gives typed access to the cancel icon, title, list and apply button of dialog_bottom_filters,
 * binding no data to them. mapBindings fills a five-slot array with the root at 0 and the four ids
 * at 1 to 4, and the private constructor casts each slot into its final field before registering
 * itself on the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/dialog_bottom_filters: the views read by FiltersBottomDialog (as FiltersBottomDialogBinding). */
public class DialogBottomFiltersBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.filter_apply_button, 4);
    }

    public final ImageView headerCancelButton;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final Button filterApplyButton;

    public DialogBottomFiltersBinding(DataBindingComponent bindingComponent, View root) {
        // The count must exceed the largest slot in the id table, here 4, so filter_apply_button
        // has room at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogBottomFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.filterApplyButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The overridden invalidateAll is empty, so construction queues no bind pass.
        invalidateAll();
    }

    public static DialogBottomFiltersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_bottom_filters, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever queued, so executePendingBindings has no work here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any id is rejected with false.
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
