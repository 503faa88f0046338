/*
 * Gives the basket RecyclerView of the checkout basket layout as a final field, found once by id
 * when the binding is built. The public constructor maps the views, and the private one casts slot
 * 1 into the field and registers the binding on the root. The layout declares no variables, so
 * every update hook is a no-op.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_basket: the views read by CheckoutDialogFragment (basketList). */
public class ContentCheckoutBasketBinding extends ViewDataBinding {
    /**
     * Only basket_recycler is registered, at slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basket_recycler, 1);
    }

    public final RecyclerView basketRecycler;

    public ContentCheckoutBasketBinding(DataBindingComponent bindingComponent, View root) {
        // Length 2 is the root plus the one recycler; null means there are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ContentCheckoutBasketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.basketRecycler = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is overridden as empty here, so this call has no effect.
        invalidateAll();
    }

    public static ContentCheckoutBasketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_checkout_basket, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings has no work that could be waiting.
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
