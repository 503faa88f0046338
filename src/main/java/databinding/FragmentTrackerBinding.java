/*
 * Binds the order-tracker screen's layout to 24 typed views through a 25-slot array. A static
 * table maps each view id to a slot, mapBindings fills the array from the inflated root, and the
 * private constructor casts slots 1 to 24 into public final fields. The layout has no variables,
 * observable fields or includes, so the binding cycle reduces to one dirty bit: set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings. executeBindings
 * writes nothing to any view, so whatever the views show is set through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_tracker. */
public class FragmentTrackerBinding extends ViewDataBinding {
    /**
     * Slot indexes must match the casts in the private constructor. R.id.toggle_items_button is
     * slot 22 and is cast to LinearLayout, not Button, so the view with that id must be a
     * LinearLayout or a subclass of it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_image, 1);
        sViewsWithIds.put(R.id.status_title, 2);
        sViewsWithIds.put(R.id.order_now_button, 3);
        sViewsWithIds.put(R.id.active_order_layout, 4);
        sViewsWithIds.put(R.id.started_icon, 5);
        sViewsWithIds.put(R.id.preparation_icon, 6);
        sViewsWithIds.put(R.id.oven_icon, 7);
        sViewsWithIds.put(R.id.quality_icon, 8);
        sViewsWithIds.put(R.id.delivery_icon, 9);
        sViewsWithIds.put(R.id.order_info_layout, 10);
        sViewsWithIds.put(R.id.order_number, 11);
        sViewsWithIds.put(R.id.order_method, 12);
        sViewsWithIds.put(R.id.order_method_info, 13);
        sViewsWithIds.put(R.id.delivery_time, 14);
        sViewsWithIds.put(R.id.store_label, 15);
        sViewsWithIds.put(R.id.store_name, 16);
        sViewsWithIds.put(R.id.store_total, 17);
        sViewsWithIds.put(R.id.payment_method, 18);
        sViewsWithIds.put(R.id.address, 19);
        sViewsWithIds.put(R.id.description, 20);
        sViewsWithIds.put(R.id.items_layout, 21);
        sViewsWithIds.put(R.id.toggle_items_button, 22);
        sViewsWithIds.put(R.id.toggle_arrow, 23);
        sViewsWithIds.put(R.id.items_list, 24);
    }

    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView statusTitle;
    @NonNull
    public final Button orderNowButton;
    @NonNull
    public final LinearLayout activeOrderLayout;
    @NonNull
    public final AppCompatImageView startedIcon;
    @NonNull
    public final AppCompatImageView preparationIcon;
    @NonNull
    public final AppCompatImageView ovenIcon;
    @NonNull
    public final AppCompatImageView qualityIcon;
    @NonNull
    public final AppCompatImageView deliveryIcon;
    @NonNull
    public final LinearLayout orderInfoLayout;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView orderMethod;
    @NonNull
    public final TextView orderMethodInfo;
    @NonNull
    public final TextView deliveryTime;
    @NonNull
    public final TextView storeLabel;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final TextView storeTotal;
    @NonNull
    public final TextView paymentMethod;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final LinearLayout toggleItemsButton;
    @NonNull
    public final ImageView toggleArrow;
    @NonNull
    public final RecyclerView itemsList;

    /**
     * -1 at creation, 1 once the constructor's invalidateAll runs, and 0 after executeBindings;
     * hasPendingBindings only tests zero versus nonzero.
     */
    private long mDirtyFlags = -1;

    public FragmentTrackerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root in slot 0 plus the 24 ids in sViewsWithIds; null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private FragmentTrackerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.statusImage = (ImageView) bindings[1];
        this.statusTitle = (TextView) bindings[2];
        this.orderNowButton = (Button) bindings[3];
        this.activeOrderLayout = (LinearLayout) bindings[4];
        // Slots 5 to 9 are all cast to AppCompatImageView, so each of those five views must be an
        // AppCompatImageView instance at run time or the cast throws ClassCastException.
        this.startedIcon = (AppCompatImageView) bindings[5];
        this.preparationIcon = (AppCompatImageView) bindings[6];
        this.ovenIcon = (AppCompatImageView) bindings[7];
        this.qualityIcon = (AppCompatImageView) bindings[8];
        this.deliveryIcon = (AppCompatImageView) bindings[9];
        this.orderInfoLayout = (LinearLayout) bindings[10];
        this.orderNumber = (TextView) bindings[11];
        this.orderMethod = (TextView) bindings[12];
        this.orderMethodInfo = (TextView) bindings[13];
        this.deliveryTime = (TextView) bindings[14];
        this.storeLabel = (TextView) bindings[15];
        this.storeName = (TextView) bindings[16];
        this.storeTotal = (TextView) bindings[17];
        this.paymentMethod = (TextView) bindings[18];
        this.address = (TextView) bindings[19];
        this.description = (TextView) bindings[20];
        this.itemsLayout = (LinearLayout) bindings[21];
        this.toggleItemsButton = (LinearLayout) bindings[22];
        this.toggleArrow = (ImageView) bindings[23];
        this.itemsList = (RecyclerView) bindings[24];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding object comes from DataBindingUtil for R.layout.fragment_tracker and is
        // returned under this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tracker, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the instance lock so that executeBindings, which clears it
            // under the same lock, sees the change; the rebind is requested after the lock is
            // released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are bound, so clearing the flag is the whole of a rebind.
            mDirtyFlags = 0;
        }
    }
}
