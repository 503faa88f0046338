/*
 * Gives the terms layout's checkbox and text as final fields, each resolved once by view id. The
 * public constructor fills a three-slot array from the root view. The private constructor casts
 * slots 1 and 2 into the fields and registers the binding on the root. The layout has no
 * variables, so the binding itself never changes the checkbox or the text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_terms: the views read by CheckoutDialogFragment (terms). */
public class ContentCheckoutTermsBinding extends ViewDataBinding {
    /**
     * check_box takes slot 1 and terms_text slot 2, matching the indexes cast in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.terms_text, 2);
    }

    public final CheckBox checkBox;
    public final TextView termsText;

    public ContentCheckoutTermsBinding(DataBindingComponent bindingComponent, View root) {
        // Length 3 is the root slot plus two id slots; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContentCheckoutTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast expects a CheckBox under check_box; any other type fails with
        // ClassCastException.
        this.checkBox = (CheckBox) bindings[1];
        this.termsText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCheckoutTermsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_checkout_terms, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // The super call registered 0 observable fields, so no field change is routed here; false
        // means no rebinding is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
