/*
 * Wraps an inflated deal-group screen, exposing its close icon, title and description texts,
 * combos list and select button as final fields filled in one pass over the view tree. inflate
 * inflates the layout through DataBindingUtil, the public constructor runs mapBindings, and the
 * private constructor casts each array slot into its field. There are no layout variables, so the
 * data-binding overrides are no-ops.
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
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_deal_group: the views read by DealsGroupFragment (as DealsGroupBinding). */
public class FragmentDealGroupBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 5 pair with bindings[1] to bindings[5] below; changing one value without
     * the matching cast would put the wrong view in a field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.description_view, 3);
        sViewsWithIds.put(R.id.combos_list, 4);
        sViewsWithIds.put(R.id.select_button, 5);
    }

    public final ImageView closeButton;
    public final TextView titleView;
    public final TextView descriptionView;
    public final RecyclerView combosList;
    public final Button selectButton;

    public FragmentDealGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDealGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the layout's view type; if the view with that id is of another class,
        // construction throws ClassCastException.
        this.closeButton = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.descriptionView = (TextView) bindings[3];
        this.combosList = (RecyclerView) bindings[4];
        this.selectButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDealGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_deal_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending because the binding holds no variables, so
        // executePendingBindings has no work to do.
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
