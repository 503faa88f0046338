/*
 * Exposes the checkout invoice layout's empty-state text, list container and recycler as final
 * fields, found once by id when the binding is built. The public constructor fills a four-slot
 * array from the root view. The private constructor casts slots 1 to 3 into the fields and
 * registers the binding on the root. The layout has no variables, so the binding never updates the
 * views itself; callers decide which of these views to show.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_invoice: the views read by CheckoutDialogFragment (invoiceSection). */
public class ContentCheckoutInvoiceBinding extends ViewDataBinding {
    /**
     * no_invoice, invoice_list and invoice_recycler take slots 1, 2 and 3, the same indexes read
     * in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_invoice, 1);
        sViewsWithIds.put(R.id.invoice_list, 2);
        sViewsWithIds.put(R.id.invoice_recycler, 3);
    }

    public final TextView noInvoice;
    public final LinearLayout invoiceList;
    public final RecyclerView invoiceRecycler;

    public ContentCheckoutInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Length 4 is one root slot plus three id slots; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ContentCheckoutInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.noInvoice = (TextView) bindings[1];
        this.invoiceList = (LinearLayout) bindings[2];
        // invoice_recycler is registered separately from invoice_list, so it has its own field
        // even if it sits inside that list container.
        this.invoiceRecycler = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is empty in this class, so this call does not change any view.
        invalidateAll();
    }

    public static ContentCheckoutInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_checkout_invoice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
