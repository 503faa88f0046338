/*
 * Holds the five views of one saved address row: a friendly name, a display name, a phone, a store
 * name and a trash image. The public constructor resolves them once through mapBindings into a
 * six-slot array. The private constructor casts slots 1 to 5 into the fields, then tags the root
 * with this binding. A subclass reuses this constructor for its own layout, so that layout must
 * define the same ids with matching view types. Nothing is bound by expression.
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

/** Binding for layout/item_list_profile_address: the views read by ProfileAddressAdapter. The mapper builds ItemListProfileAddressSw600dpBinding for layout-sw600dp. */
public class ItemListProfileAddressBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friendly_name, 1);
        sViewsWithIds.put(R.id.display_name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.store_name, 4);
        // trash_button takes the last slot, 5, which sets the array size below to 6.
        sViewsWithIds.put(R.id.trash_button, 5);
    }

    public final TextView friendlyName;
    public final TextView displayName;
    public final TextView phone;
    public final TextView storeName;
    public final ImageView trashButton;

    public ItemListProfileAddressBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemListProfileAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.friendlyName = (TextView) bindings[1];
        this.displayName = (TextView) bindings[2];
        this.phone = (TextView) bindings[3];
        this.storeName = (TextView) bindings[4];
        // trash_button must be an ImageView or subclass such as ImageButton, or this cast throws.
        this.trashButton = (ImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListProfileAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_profile_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
