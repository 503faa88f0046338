/*
 * Binds the product details dialog: close button, wide and square images, a scroll view holding an
 * included content_product_details binding, and two included basket-button bars. It keeps a dirty
 * flag and forwards invalidation, pending checks and execution to its three nested bindings, so a
 * rebind of this binding also rebinds them. Construction ends in invalidateAll, which sets the
 * flag and requests a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_product_details_dialog. */
public class FragmentProductDetailsDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 4 are views found by id, 5 is the details content under
        // slot 4, and 6 and 7 are the two basket bars under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Including the same layout at 6 and 7 yields two separate ViewBasketBtnBinding objects;
        // the constructor assigns slot 6 to editBasketBar and slot 7 to addBasketBar.
        sIncludes.setIncludes(0,
            new String[] {"view_basket_btn", "view_basket_btn"},
            new int[] {6, 7},
            new int[] {R.layout.view_basket_btn, R.layout.view_basket_btn});
        // The product's details scroll (the scroll view is tagged binding_4).
        sIncludes.setIncludes(4,
            new String[] {"content_product_details"},
            new int[] {5},
            new int[] {R.layout.content_product_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.image_wide, 2);
        sViewsWithIds.put(R.id.image_square, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView imageWide;
    @NonNull
    public final ImageView imageSquare;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ContentProductDetailsBinding content;
    @NonNull
    public final ViewBasketBtnBinding editBasketBar;
    @NonNull
    public final ViewBasketBtnBinding addBasketBar;

    /**
     * Any nonzero value means pending; it starts at -1 so the binding counts as pending before
     * invalidateAll sets 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentProductDetailsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentProductDetailsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.imageWide = (ImageView) bindings[2];
        this.imageSquare = (ImageView) bindings[3];
        this.scrollView = (NestedScrollView) bindings[4];
        this.content = (ContentProductDetailsBinding) bindings[5];
        setContainedBinding(this.content);
        this.editBasketBar = (ViewBasketBtnBinding) bindings[6];
        setContainedBinding(this.editBasketBar);
        this.addBasketBar = (ViewBasketBtnBinding) bindings[7];
        setContainedBinding(this.addBasketBar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProductDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_details_dialog, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        // Locked on this binding because invalidateAll, hasPendingBindings and executeBindings all
        // touch the flag and must see each other's writes.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The nested bindings are invalidated first, so that when the rebind runs,
        // executeBindingsOn finds each of them pending.
        content.invalidateAll();
        editBasketBar.invalidateAll();
        addBasketBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flag clear, the binding is still pending if any nested binding is;
        // evaluation stops at the first true result.
        return content.hasPendingBindings() || editBasketBar.hasPendingBindings() || addBasketBar.hasPendingBindings();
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
        // Runs each nested binding's pending work in the order content, edit bar, add bar, after
        // this binding's own flag has been cleared.
        executeBindingsOn(content);
        executeBindingsOn(editBasketBar);
        executeBindingsOn(addBasketBar);
    }
}
