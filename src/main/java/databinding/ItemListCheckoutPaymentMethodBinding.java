/*
 * Holds the four views of one checkout payment method row: an icon, a title, a description and a
 * radio button. The public constructor resolves them once through mapBindings. The private
 * constructor casts slots 1 to 4 into the fields, clears the root's tag and tags it with this
 * binding. The layout binds no variables or observables, so every override returns false or does
 * nothing, and the binding only carries view references.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_checkout_payment_method: the views read by app.ui.adapter.PaymentMethodAdapter. */
public class ItemListCheckoutPaymentMethodBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_payment, 1);
        sViewsWithIds.put(R.id.text_view_title, 2);
        sViewsWithIds.put(R.id.text_view_description, 3);
        sViewsWithIds.put(R.id.checkbox_payment, 4);
    }

    public final ImageView imageViewPayment;
    public final TextView textViewTitle;
    public final TextView textViewDescription;
    public final RadioButton checkboxPayment;

    public ItemListCheckoutPaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four ids at 1 to 4; raising the highest slot means
        // raising this count with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemListCheckoutPaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageViewPayment = (ImageView) bindings[1];
        this.textViewTitle = (TextView) bindings[2];
        this.textViewDescription = (TextView) bindings[3];
        // Although the field is named checkbox, the view is cast to RadioButton; a CheckBox under
        // checkbox_payment would throw, since CheckBox is not a RadioButton subclass.
        this.checkboxPayment = (RadioButton) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListCheckoutPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_checkout_payment_method, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
