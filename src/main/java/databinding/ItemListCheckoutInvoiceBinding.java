/*
 * Holds the three views of one checkout invoice row: a check box, a label and an image used as a
 * button. mapBindings collects them into a four-slot array with the root at slot 0. The private
 * constructor then casts slots 1 to 3 into the fields and stores the binding on the root. No
 * expressions are bound, so invalidateAll and executeBindings are empty, and setVariable refuses
 * every id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_checkout_invoice: the views read by CheckoutInvoiceAdapter. */
public class ItemListCheckoutInvoiceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_check_box, 1);
        sViewsWithIds.put(R.id.invoice_text, 2);
        sViewsWithIds.put(R.id.invoice_button, 3);
    }

    public final CheckBox invoiceCheckBox;
    public final TextView invoiceText;
    public final ImageView invoiceButton;

    public ItemListCheckoutInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, then invoice_check_box, invoice_text and invoice_button at 1, 2
        // and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemListCheckoutInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The invoice_check_box view must be a CheckBox or a subclass of it; any other widget
        // fails this cast at construction.
        this.invoiceCheckBox = (CheckBox) bindings[1];
        this.invoiceText = (TextView) bindings[2];
        this.invoiceButton = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListCheckoutInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the default component here gives the same result as the component-less
        // DataBindingUtil.inflate call.
        return inflateInternal(inflater, R.layout.item_list_checkout_invoice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
