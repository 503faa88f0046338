/*
 * Holds typed references to the thirteen views of the basket button layout: an icon, seven text
 * views, three buttons and two LinearLayout containers. The public constructor maps them in one
 * pass through mapBindings into a 14-slot array. The private constructor then assigns slots 1 to
 * 13 to the fields in the order sViewsWithIds lists them. No data is bound: setVariable and
 * onFieldChange accept nothing, and executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/view_basket_btn. */
public class ViewBasketBtnBinding extends ViewDataBinding {
    /**
     * Slot numbers double as indices into the bindings array, and each cast in the private
     * constructor depends on the view with that id having the matching class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basket_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.basket_price, 4);
        sViewsWithIds.put(R.id.basket_total_text, 5);
        sViewsWithIds.put(R.id.total_text, 6);
        sViewsWithIds.put(R.id.basket_button, 7);
        sViewsWithIds.put(R.id.add_button, 8);
        sViewsWithIds.put(R.id.price_container, 9);
        // price_text and price are separate ids, bound to the separate fields priceText and price.
        sViewsWithIds.put(R.id.price_text, 10);
        sViewsWithIds.put(R.id.price, 11);
        sViewsWithIds.put(R.id.order_button, 12);
        sViewsWithIds.put(R.id.order_button_container, 13);
    }

    @NonNull
    public final ImageView basketIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView basketPrice;
    @NonNull
    public final TextView basketTotalText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final Button basketButton;
    @NonNull
    public final Button addButton;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView price;
    @NonNull
    public final Button orderButton;
    @NonNull
    public final LinearLayout orderButtonContainer;



    private long mDirtyFlags = -1;

    public ViewBasketBtnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is root slot 0 plus thirteen mapped views; adding an id to sViewsWithIds needs this
        // count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ViewBasketBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.basketIcon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.basketPrice = (TextView) bindings[4];
        this.basketTotalText = (TextView) bindings[5];
        this.totalText = (TextView) bindings[6];
        this.basketButton = (Button) bindings[7];
        this.addButton = (Button) bindings[8];
        // Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass of
        // it; the same holds for orderButtonContainer.
        this.priceContainer = (LinearLayout) bindings[9];
        this.priceText = (TextView) bindings[10];
        this.price = (TextView) bindings[11];
        this.orderButton = (Button) bindings[12];
        this.orderButtonContainer = (LinearLayout) bindings[13];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewBasketBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_basket_btn, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings without running it now, so the flag is cleared
        // only after that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id returns false and nothing is stored.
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
    }
}
