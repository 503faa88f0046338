/*
 * Holds the four text views of one profile coupon row: description, code, expiration and an ignore
 * control. The public constructor has mapBindings gather them into a five-slot array with the root
 * at 0. The private constructor casts each slot to TextView and stores the binding on the root. No
 * expressions are bound, so hasPendingBindings is always false and executeBindings has nothing to
 * do.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_profile_coupon: the views ProfileCouponsAdapter reads. */
public class ItemListProfileCouponBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_text, 1);
        sViewsWithIds.put(R.id.code_text, 2);
        sViewsWithIds.put(R.id.expiration_text, 3);
        sViewsWithIds.put(R.id.ignore_button, 4);
    }

    public final TextView descriptionText;
    public final TextView codeText;
    public final TextView expirationText;
    public final TextView ignoreButton;

    public ItemListProfileCouponBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemListProfileCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.descriptionText = (TextView) bindings[1];
        this.codeText = (TextView) bindings[2];
        this.expirationText = (TextView) bindings[3];
        // ignore_button is cast to TextView, so it may be a Button, which extends TextView, but
        // not an ImageView.
        this.ignoreButton = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListProfileCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_list_profile_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
