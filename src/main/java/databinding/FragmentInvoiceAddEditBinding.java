/*
 * Wraps an inflated invoice add/edit view tree and exposes its child views, one of them the nested
 * binding built for an included content_invoice layout. The public constructor has
 * ViewDataBinding.mapBindings walk the tree into a six-slot array, and the private one casts each
 * slot into a final field, links the nested binding and records itself on the root. No variables
 * or observable fields are declared, so every rebinding override is empty or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_invoice_add_edit: the views read by InvoiceAddEditFragment. */
public class FragmentInvoiceAddEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1, 2, 4 and 5 are views found by id, and 3 is the include; the
        // size must stay above the highest index in use.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 names the parent of the include, so mapBindings builds a ContentInvoiceBinding
        // for the included view and stores it in slot 3 instead of a plain view.
        sIncludes.setIncludes(0,
            new String[] {"content_invoice"},
            new int[] {3},
            new int[] {R.layout.content_invoice});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
    }

    public final ImageView closeButton;
    public final TextView titleView;
    public final ContentInvoiceBinding form;
    public final Button submitButton;
    public final Button deleteButton;

    public FragmentInvoiceAddEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentInvoiceAddEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.form = (ContentInvoiceBinding) bindings[3];
        // Makes this binding the parent of the included one, so rebind requests from the form are
        // routed through this binding.
        setContainedBinding(this.form);
        this.submitButton = (Button) bindings[4];
        this.deleteButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentInvoiceAddEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_invoice_add_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
