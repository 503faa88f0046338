/*
 * Binds a product selection block: a title, a select button and an included product card exposed
 * as its own binding. mapBindings fills a four-slot array with the root at 0, the two ids at 1 and
 * 2 and the content_product inclusion at 3. The private constructor casts them and registers the
 * card as contained. With no variables, nothing is ever pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_product_selection: the views read by ContentHalfAndHalfDetailsBinding (firstHalf, secondHalf). */
public class ContentProductSelectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The product card is included directly under the root and mapped to slot 3, after both id
        // slots.
        sIncludes.setIncludes(0,
            new String[] {"content_product"},
            new int[] {3},
            new int[] {R.layout.content_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.select_button, 2);
    }

    public final TextView title;
    public final Button selectButton;
    public final ContentProductBinding productItem;

    public ContentProductSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // 4 = the root, two ids and one include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContentProductSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.selectButton = (Button) bindings[2];
        this.productItem = (ContentProductBinding) bindings[3];
        // After this, productItem's executePendingBindings is forwarded here rather than running
        // on its own.
        setContainedBinding(this.productItem);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentProductSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component as it stands at inflation time, so a component set later
        // applies only to bindings inflated after that.
        return inflateInternal(inflater, R.layout.content_product_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
