/*
 * Exposes the address list screen's close button, empty-state text, content layout, addresses
 * RecyclerView and add button, plus an included progress layout as a nested binding.
 * ViewDataBinding.mapBindings fills seven slots, which the private constructor casts into final
 * fields before linking the progress binding and recording itself on the root. No variables exist,
 * so the rebinding overrides do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_my_addresses: the views read by MyAddressesFragment (as MyAddressesBinding). The mapper builds FragmentMyAddressesSw600dpBinding for layout-sw600dp. */
public class FragmentMyAddressesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 5 are views found by id, and 6 is the layout_progress
        // include placed under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress"},
            new int[] {6},
            new int[] {R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.addresses_list, 4);
        sViewsWithIds.put(R.id.add_button, 5);
    }

    public final ImageView closeButton;
    public final TextView emptyView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView addressesList;
    public final Button addButton;
    public final LayoutProgressBinding loadingLayout;

    public FragmentMyAddressesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMyAddressesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.emptyView = (TextView) bindings[2];
        // Slot 3 must be a ConstraintLayout and slot 4 a RecyclerView in the layout, or these
        // casts throw ClassCastException.
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.addressesList = (RecyclerView) bindings[4];
        this.addButton = (Button) bindings[5];
        this.loadingLayout = (LayoutProgressBinding) bindings[6];
        // Registers the progress binding as contained, so rebind requests it makes are routed
        // through this binding.
        setContainedBinding(this.loadingLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is empty here, so this call marks nothing dirty, for this binding or for
        // the progress layout.
        invalidateAll();
    }

    public static FragmentMyAddressesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The static type is this class even when the mapper builds the sw600dp subclass for a
        // wide layout.
        return inflateInternal(inflater, R.layout.fragment_my_addresses, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
