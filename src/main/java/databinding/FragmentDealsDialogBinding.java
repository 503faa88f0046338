/*
 * Wraps an inflated deals dialog that nests three included layouts: the deal content, the basket
 * button and the basket-unavailable footer. mapBindings uses sIncludes to build bindings for those
 * children in slots 3 to 5, alongside the close and image views found by id in slots 1 and 2. The
 * private constructor then registers each child with setContainedBinding. No variables are
 * declared, so the overrides stay empty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_deals_dialog: the views read by DealsDialogFragment (as DealsDialogBinding). The mapper builds FragmentDealsDialogSw600dpBinding for layout-sw600dp. */
public class FragmentDealsDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the root at 0, id-mapped views at 1 and 2, and includes at 3 to 5.
        // The first setIncludes argument, 0, says the three includes sit directly under the root
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"content_deals", "view_basket_btn", "view_basket_unavailable"},
            new int[] {3, 4, 5},
            new int[] {R.layout.content_deals, R.layout.view_basket_btn, R.layout.view_basket_unavailable});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.deal_image, 2);
    }

    public final ImageView closeButton;
    public final ImageView dealImage;
    public final ContentDealsBinding content;
    public final ViewBasketBtnBinding basketButton;
    public final ViewBasketUnavailableBinding footer;

    public FragmentDealsDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDealsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.dealImage = (ImageView) bindings[2];
        // Included layouts arrive in the array as their own binding objects rather than views,
        // hence the casts to the child binding types.
        this.content = (ContentDealsBinding) bindings[3];
        // Registering the child ties it to this binding as its container; the three calls follow
        // the three includes listed in sIncludes.
        setContainedBinding(this.content);
        this.basketButton = (ViewBasketBtnBinding) bindings[4];
        setContainedBinding(this.basketButton);
        this.footer = (ViewBasketUnavailableBinding) bindings[5];
        setContainedBinding(this.footer);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Because the sw600dp class extends this one, the returned object casts to this type whichever
     * layout variant was inflated.
     */
    public static FragmentDealsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_deals_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
