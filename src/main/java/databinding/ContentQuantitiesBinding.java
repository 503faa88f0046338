/*
 * Exposes the quantities layout as typed fields: an items list and a quantity row with a minus
 * button, count text and plus button. mapBindings fills a six-slot array with the root at 0 and
 * the five ids at 1 to 5, which the private constructor casts in order. The two inflate overloads
 * differ only in how they handle the parent. No variables are declared, so every update hook is
 * empty.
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
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_quantities: the views read by QuantitiesSelectionView (as QuantityPopupBinding), UpSellCheckoutDialog (quantityLayout). */
public class ContentQuantitiesBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items_list, 1);
        sViewsWithIds.put(R.id.quantity_container, 2);
        sViewsWithIds.put(R.id.minus_button, 3);
        sViewsWithIds.put(R.id.quantity_text, 4);
        sViewsWithIds.put(R.id.plus_button, 5);
    }

    public final RecyclerView itemsList;
    public final LinearLayout quantityContainer;
    public final ImageView minusButton;
    public final TextView quantityText;
    public final ImageView plusButton;

    public ContentQuantitiesBinding(DataBindingComponent bindingComponent, View root) {
        // 6 = the root plus five ids, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ContentQuantitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemsList = (RecyclerView) bindings[1];
        this.quantityContainer = (LinearLayout) bindings[2];
        this.minusButton = (ImageView) bindings[3];
        this.quantityText = (TextView) bindings[4];
        // The buttons are ImageViews, so callers attach click handling; nothing here changes
        // quantityText.
        this.plusButton = (ImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentQuantitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent given, the parent supplies the root's layout params even when attachToRoot
        // is false.
        return inflateInternal(inflater, R.layout.content_quantities, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentQuantitiesBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The root's XML layout params are dropped
        // and the caller decides where the view goes, as for popup or dialog content.
        return inflateInternal(inflater, R.layout.content_quantities, null, false, DataBindingUtil.getDefaultComponent());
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
