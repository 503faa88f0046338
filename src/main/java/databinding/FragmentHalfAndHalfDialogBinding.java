/*
 * Wraps an inflated half-and-half dialog with a close icon, a half image and three included
 * layouts: the details content, the basket button and the basket-unavailable footer. mapBindings
 * follows sIncludes to build child bindings for those includes and uses sViewsWithIds for the two
 * image views. The private constructor stores each child and registers it with
 * setContainedBinding, so the seven-slot array yields five fields. No variables are declared, so
 * all update hooks are empty.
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

/** Binding for layout/fragment_half_and_half_dialog: the views read by HalfAndHalfDialogFragment (as HalfAndHalfBinding). */
public class FragmentHalfAndHalfDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover indexes 0 to 6. The basket includes sit under the root (slot 0) at 4
        // and 5, and the details include sits under slot 6 at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"view_basket_btn", "view_basket_unavailable"},
            new int[] {4, 5},
            new int[] {R.layout.view_basket_btn, R.layout.view_basket_unavailable});
        // The details scroll (the scroll view is tagged binding_6).
        sIncludes.setIncludes(6,
            new String[] {"content_half_and_half_details"},
            new int[] {3},
            new int[] {R.layout.content_half_and_half_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.half_image, 2);
    }

    public final ImageView closeButton;
    public final ImageView halfImage;
    public final ContentHalfAndHalfDetailsBinding halfDetails;
    public final ViewBasketBtnBinding basketButton;
    public final ViewBasketUnavailableBinding footer;

    public FragmentHalfAndHalfDialogBinding(DataBindingComponent bindingComponent, View root) {
        // bindings[6] receives the tagged scroll view, but no field keeps it; the slot exists so
        // the include beneath it can be found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHalfAndHalfDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.halfImage = (ImageView) bindings[2];
        this.halfDetails = (ContentHalfAndHalfDetailsBinding) bindings[3];
        // Each setContainedBinding call ties one child binding to this one, and all three included
        // bindings get the call.
        setContainedBinding(this.halfDetails);
        this.basketButton = (ViewBasketBtnBinding) bindings[4];
        setContainedBinding(this.basketButton);
        this.footer = (ViewBasketUnavailableBinding) bindings[5];
        setContainedBinding(this.footer);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentHalfAndHalfDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_half_and_half_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
