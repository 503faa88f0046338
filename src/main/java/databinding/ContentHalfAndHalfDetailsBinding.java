/*
 * Exposes the views of the half-and-half details layout as typed final fields, plus three nested
 * bindings for the included dough and product sections. The public constructor asks mapBindings to
 * walk the inflated tree once into a seven-slot array. The private constructor then casts each
 * slot into its field, links the nested bindings as children and tags the root with this binding.
 * The layout declares no variables or observables, so the update hooks are empty and nothing is
 * ever pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_half_and_half_details: the views read by HalfAndHalfDialogFragment (halfDetails). */
public class ContentHalfAndHalfDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 hold the included layouts. The same layout name appears twice because
        // firstHalf and secondHalf are two separate inclusions, and each gets its own binding
        // instance.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"content_dough_selection", "content_product_selection", "content_product_selection"},
            new int[] {4, 5, 6},
            new int[] {R.layout.content_dough_selection, R.layout.content_product_selection, R.layout.content_product_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.size_recycler, 3);
    }

    public final TextView title;
    public final TextView description;
    public final RecyclerView sizeRecycler;
    public final ContentDoughSelectionBinding doughSelection;
    public final ContentProductSelectionBinding firstHalf;
    public final ContentProductSelectionBinding secondHalf;

    public ContentHalfAndHalfDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the highest slot used (6) by the include and id tables, so any new
        // slot needs this count raised along with its cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContentHalfAndHalfDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.description = (TextView) bindings[2];
        this.sizeRecycler = (RecyclerView) bindings[3];
        this.doughSelection = (ContentDoughSelectionBinding) bindings[4];
        // Registering each included binding as contained makes this binding its container, so a
        // call to executePendingBindings on the child is forwarded here.
        setContainedBinding(this.doughSelection);
        this.firstHalf = (ContentProductSelectionBinding) bindings[5];
        setContainedBinding(this.firstHalf);
        this.secondHalf = (ContentProductSelectionBinding) bindings[6];
        setContainedBinding(this.secondHalf);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentHalfAndHalfDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_half_and_half_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
