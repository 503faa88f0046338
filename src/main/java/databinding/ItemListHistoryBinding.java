/*
 * Abstract base holding one order history row: the root as a LinearLayout container, an order
 * date, a product title and two images. Subclasses call the protected constructor, which has
 * mapBindings fill a five-slot array. The private constructor casts each slot, including the root
 * at slot 0, into its field. Layout variants share these fields, so each of them needs the same
 * ids with the same view types. No expressions are bound, so the binding only carries view
 * references.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_history: the views read by HistoryOrderAdapter. The mapper builds ItemListHistoryBinding2 or ItemListHistorySw600dpBinding, which extend this class. */
public abstract class ItemListHistoryBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_date, 1);
        sViewsWithIds.put(R.id.product_title, 2);
        sViewsWithIds.put(R.id.send_again_image, 3);
        sViewsWithIds.put(R.id.card_indicator, 4);
    }

    /**
     * Unlike the other fields, this is the root itself, not a view found by id.
     */
    public final LinearLayout container;
    public final TextView orderDate;
    public final TextView productTitle;
    public final ImageView sendAgainImage;
    public final ImageView cardIndicator;

    protected ItemListHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus order_date, product_title, send_again_image and
        // card_indicator at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemListHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // here, for each layout variant that uses this base.
        this.container = (LinearLayout) bindings[0];
        this.orderDate = (TextView) bindings[1];
        this.productTitle = (TextView) bindings[2];
        this.sendAgainImage = (ImageView) bindings[3];
        this.cardIndicator = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
