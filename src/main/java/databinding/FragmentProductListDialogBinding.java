/*
 * Holds typed references to the three views of the product list dialog layout and keeps a dirty
 * bit for a layout that declares no variables. The public constructor maps the view tree into an
 * array, the private one casts each slot into a field, and invalidateAll marks the binding dirty
 * and asks for a rebind pass. A pass only clears the bit, because there are no binding expressions
 * to evaluate.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_product_list_dialog; the wide-screen variant FragmentProductListDialogSw600dpBinding extends it. */
public class FragmentProductListDialogBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root view, so ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.products_recycler, 3);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView productsRecycler;

    /**
     * Starts at -1, becomes 1 when the constructor calls invalidateAll, and drops to 0 after
     * executeBindings; only touched under the lock on this.
     */
    private long mDirtyFlags = -1;

    public FragmentProductListDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids above at 1 to 3, so the highest index fits
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentProductListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding observes no fields.
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        this.productsRecycler = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the new binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    @NonNull
    public static FragmentProductListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view
        // stays detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_list_dialog, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work comes only from the dirty bit, since no child bindings are held.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
