/*
 * Binds one deal step: a step title, a product select button, an embedded checkout product card, a
 * divider and an extra step button. mapBindings fills a six-slot array where the checkout card
 * inclusion sits at slot 3 and the ids take 1, 2, 4 and 5. The private constructor casts each slot
 * into its field and registers the card as a contained binding. The class is abstract, so it is
 * only instantiated through a subclass that calls the protected constructor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_product_selection_deals: the views read by DealsStepAdapter. The mapper builds ContentProductSelectionDealsBinding2, which extend this class. */
public abstract class ContentProductSelectionDealsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"content_product_checkout"},
            new int[] {3},
            new int[] {R.layout.content_product_checkout});
        // Slot 3 is left out of the id table because the include owns it. line is a plain View, so
        // any view type at R.id.line fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_step_title, 1);
        sViewsWithIds.put(R.id.btn_select_product, 2);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.extra_step_button, 5);
    }

    public final TextView txtStepTitle;
    public final Button btnSelectProduct;
    public final ContentProductCheckoutBinding productItem;
    public final View line;
    public final Button extraStepButton;

    protected ContentProductSelectionDealsBinding(DataBindingComponent bindingComponent, View root) {
        // Protected, so it is reachable only from subclass constructors; 6 counts the root, four
        // ids and one include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContentProductSelectionDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtStepTitle = (TextView) bindings[1];
        this.btnSelectProduct = (Button) bindings[2];
        this.productItem = (ContentProductCheckoutBinding) bindings[3];
        // The card's own nested quantity binding chains up the same way, so pending bindings are
        // executed from the outermost container.
        setContainedBinding(this.productItem);
        this.line = (View) bindings[4];
        this.extraStepButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentProductSelectionDealsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_product_selection_deals, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
