/*
 * Gives typed access to the product details layout: an info block with name and description, a
 * sizes list, an included dough section, an up-sell block and a materials list. mapBindings fills
 * an eleven-slot array in which slot 5 is the included dough layout; the id slots skip it, running
 * 1 to 4 and then 6 to 10. The private constructor casts each slot, links the dough binding as
 * contained and tags the root. No variables are declared, so the update hooks do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_product_details: the views read by ProductDetailsDialogFragment (content). */
public class ContentProductDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The dough inclusion is stored at slot 5, which is why the id table below jumps from 4 to
        // 6.
        sIncludes.setIncludes(0,
            new String[] {"content_dough_selection"},
            new int[] {5},
            new int[] {R.layout.content_dough_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_container, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.product_description, 3);
        sViewsWithIds.put(R.id.sizes_recycler, 4);
        sViewsWithIds.put(R.id.up_sell_container, 6);
        sViewsWithIds.put(R.id.up_sell_title, 7);
        sViewsWithIds.put(R.id.up_sell_description, 8);
        sViewsWithIds.put(R.id.up_sell_button, 9);
        sViewsWithIds.put(R.id.materials_recycler, 10);
    }

    public final LinearLayout infoContainer;
    public final TextView productName;
    public final TextView productDescription;
    public final RecyclerView sizesRecycler;
    public final ContentDoughSelectionBinding doughSection;
    public final LinearLayout upSellContainer;
    public final TextView upSellTitle;
    public final TextView upSellDescription;
    public final Button upSellButton;
    public final RecyclerView materialsRecycler;

    public ContentProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root, nine ids and one include, with a highest index of 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContentProductDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoContainer = (LinearLayout) bindings[1];
        this.productName = (TextView) bindings[2];
        this.productDescription = (TextView) bindings[3];
        this.sizesRecycler = (RecyclerView) bindings[4];
        this.doughSection = (ContentDoughSelectionBinding) bindings[5];
        // Linking doughSection as contained means a call to its executePendingBindings is
        // forwarded to this binding.
        setContainedBinding(this.doughSection);
        this.upSellContainer = (LinearLayout) bindings[6];
        this.upSellTitle = (TextView) bindings[7];
        this.upSellDescription = (TextView) bindings[8];
        this.upSellButton = (Button) bindings[9];
        this.materialsRecycler = (RecyclerView) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is empty here, so view contents stay as inflated until callers set them.
        invalidateAll();
    }

    public static ContentProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as given. With false, the caller must add the root to a parent,
        // and the parent is used only to build the root's layout params.
        return inflateInternal(inflater, R.layout.content_product_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
