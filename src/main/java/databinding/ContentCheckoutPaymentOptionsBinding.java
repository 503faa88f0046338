/*
 * Gives the payment options layout's toggle image and payment list as final fields, resolved once
 * by view id. mapBindings fills a three-slot array from the root view. The private constructor
 * then casts slots 1 and 2 into the fields and tags the root with this binding. With no variables
 * declared, every data-binding hook is empty or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_payment_options: the views read by CheckoutDialogFragment (paymentSection, paymentLayout). */
public class ContentCheckoutPaymentOptionsBinding extends ViewDataBinding {
    /**
     * toggle goes to slot 1 and payment_list to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle, 1);
        sViewsWithIds.put(R.id.payment_list, 2);
    }

    public final ImageView toggle;
    public final RecyclerView paymentList;

    public ContentCheckoutPaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Length 3 is the root plus two id slots; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContentCheckoutPaymentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toggle = (ImageView) bindings[1];
        // The cast requires the view with id payment_list to be a RecyclerView; any other type
        // fails while the binding is built.
        this.paymentList = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCheckoutPaymentOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_checkout_payment_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False in every case, since executeBindings is empty and nothing is ever queued.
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
