/*
 * Binds a material list row's StrikeThuAppCompatCheckBox, price text and QuantitiesSelectionView
 * to typed fields. This class cannot be instantiated directly: its constructor is protected, so
 * only a subclass can create one. Even so, inflate declares this type and returns whatever
 * instance DataBindingUtil's mapper creates. Construction maps the row into a four-slot array,
 * casts slots 1 to 3 and registers the binding on the root. No expressions are bound, so rebinding
 * only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;
import com.quavebex.dominos.custom.checkbox.StrikeThuAppCompatCheckBox;
import com.quavebex.dominos.custom.viewgroup.groupquantities.QuantitiesSelectionView;

/** Binding for layout/list_item_material. Abstract: the mapper builds ListItemMaterialBinding2; screens name this type. */
public abstract class ListItemMaterialBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root, and the three ids fill slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material, 1);
        sViewsWithIds.put(R.id.price_text_view, 2);
        sViewsWithIds.put(R.id.quantities_view, 3);
    }

    @NonNull
    public final StrikeThuAppCompatCheckBox material;
    @NonNull
    public final TextView priceTextView;
    @NonNull
    public final QuantitiesSelectionView quantitiesView;

    /**
     * It is -1 at first, 0x1 after the constructor's invalidateAll, and 0 after executeBindings.
     * Because it is private, subclasses reach it only through these methods.
     */
    private long mDirtyFlags = -1;

    /**
     * Protected, so each binding of this layout is built through a subclass.
     */
    protected ListItemMaterialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemMaterialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.material = (StrikeThuAppCompatCheckBox) bindings[1];
        this.priceTextView = (TextView) bindings[2];
        this.quantitiesView = (QuantitiesSelectionView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast target is this abstract type, so any subclass the mapper returns is accepted.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_material, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false because no variables are declared for this layout.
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
