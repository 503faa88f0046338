/*
 * Holds the product group layout's title, close button, products RecyclerView and add button,
 * found by id into a five-slot array. It keeps a single dirty flag: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view, since there are no variables or includes.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_product_group. */
public class FragmentProductGroupBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.products_recycler, 3);
        sViewsWithIds.put(R.id.add_button, 4);
    }

    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView productsRecycler;
    @NonNull
    public final Button addButton;

    /**
     * -1 before the constructor calls invalidateAll, 0x1 after it, 0 once executeBindings has run;
     * any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    public FragmentProductGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots and no includes: 0 is the root and 1 to 4 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentProductGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        this.productsRecycler = (RecyclerView) bindings[3];
        this.addButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so one is scheduled right after creation even
        // though it binds nothing.
        invalidateAll();
    }

    @NonNull
    public static FragmentProductGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes straight to DataBindingUtil.inflate with the default component; the result is the
        // mapper's binding for fragment_product_group, returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_group, root, attachToRoot);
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
