/*
 * Gives typed access to the upsell layout's close icon, product image, title and description
 * texts, and get-it button. The public constructor has mapBindings collect those views into a
 * six-slot array keyed by the id table. The private constructor then casts slots 1 to 5 into final
 * fields and registers the binding on its root. No expressions are bound, so invalidation, the
 * pending check and rebinding only set, test and clear one dirty flag.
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
import com.quavebex.dominos.R;

/** Binding for layout/layout_upsell. */
public class LayoutUpsellBinding extends ViewDataBinding {
    /**
     * The ids map to slots 1 to 5, with slot 0 reserved for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.get_it_button, 5);
    }

    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Button getItButton;

    private long mDirtyFlags = -1;

    public LayoutUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 counts the root slot plus the five ids, so indices 0 to 5 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the id sits on a view of that type in the layout. A mismatch throws
        // ClassCastException while the binding is being built.
        this.closeBtn = (ImageView) bindings[1];
        this.productImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[4];
        this.getItButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind, which here only clears the flag again.
        invalidateAll();
    }

    @NonNull
    public static LayoutUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_upsell, root, attachToRoot);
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
        // Returns false because the layout has no variables, so any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no binding expressions, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
