/*
 * Gives the invoice form's seven text input layouts as typed fields, filled once at construction.
 * mapBindings looks up each view id in sViewsWithIds to find its slot in an eight-entry array,
 * with slot 0 being the root. The private constructor casts slots 1 to 7 into the fields. No
 * variables or observed fields exist, so every binding hook is a no-op and the fields are the
 * whole interface.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/content_invoice: the views read by InvoiceAddEditFragment (form). */
public class ContentInvoiceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to an array slot. Slot 0 is reserved for the root, so numbering starts
        // at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_company_input, 1);
        sViewsWithIds.put(R.id.invoice_vat_input, 2);
        sViewsWithIds.put(R.id.invoice_tax_input, 3);
        sViewsWithIds.put(R.id.invoice_street_name_input, 4);
        sViewsWithIds.put(R.id.invoice_no_input, 5);
        sViewsWithIds.put(R.id.invoice_city_input, 6);
        sViewsWithIds.put(R.id.invoice_po_code_input, 7);
    }

    public final TextInputLayout invoiceCompanyInput;
    public final TextInputLayout invoiceVatInput;
    public final TextInputLayout invoiceTaxInput;
    public final TextInputLayout invoiceStreetNameInput;
    public final TextInputLayout invoiceNoInput;
    public final TextInputLayout invoiceCityInput;
    public final TextInputLayout invoicePoCodeInput;

    public ContentInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Includes are null because this layout embeds no other bound layout; the count 8 is the
        // seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ContentInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.invoiceCompanyInput = (TextInputLayout) bindings[1];
        this.invoiceVatInput = (TextInputLayout) bindings[2];
        this.invoiceTaxInput = (TextInputLayout) bindings[3];
        this.invoiceStreetNameInput = (TextInputLayout) bindings[4];
        this.invoiceNoInput = (TextInputLayout) bindings[5];
        this.invoiceCityInput = (TextInputLayout) bindings[6];
        this.invoicePoCodeInput = (TextInputLayout) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight through, so with true the inflated root is already added
        // to the given parent when the binding is returned.
        return inflateInternal(inflater, R.layout.content_invoice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
