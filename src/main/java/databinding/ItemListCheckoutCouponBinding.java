/*
 * Holds the four views of one checkout coupon row: an option image, a title, a description and an
 * error text. The public constructor fills a five-slot array through mapBindings, and the private
 * constructor casts slots 1 to 4 into the fields before tagging the root. inflate creates the row
 * from its layout with the default component. Nothing is bound by expression, so the lifecycle
 * overrides are empty and no rebind is ever pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_checkout_coupon: the views read by CouponAdapter. */
public class ItemListCheckoutCouponBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_option, 1);
        sViewsWithIds.put(R.id.text_view_title, 2);
        sViewsWithIds.put(R.id.text_view_description, 3);
        sViewsWithIds.put(R.id.text_view_error, 4);
    }

    public final ImageView imageViewOption;
    public final TextView textViewTitle;
    public final TextView textViewDescription;
    public final TextView textViewError;

    public ItemListCheckoutCouponBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, the root at 0 plus the four ids at 1 to 4; the count has to stay one past
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemListCheckoutCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast needs the view with that id to be of the field's type, or construction fails
        // with a ClassCastException.
        this.imageViewOption = (ImageView) bindings[1];
        this.textViewTitle = (TextView) bindings[2];
        this.textViewDescription = (TextView) bindings[3];
        this.textViewError = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListCheckoutCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_checkout_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
