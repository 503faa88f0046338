/*
 * Gives typed access to the floating button, store name, address, distance and continue button of
 * fragment_carry_out_map, binding no data. The id table puts these five views in slots 1 to 5,
 * mapBindings fills a six-slot array with the root at 0, and the private constructor casts each
 * slot into its field. Name, address and distance text is never set here; every update hook is
 * empty or returns false.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_carry_out_map: the views read by CarryOutMapFragment (as CarryOutMapBinding). */
public class FragmentCarryOutMapBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab, 1);
        sViewsWithIds.put(R.id.store_name, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.distance, 4);
        sViewsWithIds.put(R.id.continue_button, 5);
    }

    public final FloatingActionButton fab;
    public final TextView storeName;
    public final TextView address;
    public final TextView distance;
    public final Button continueButton;

    public FragmentCarryOutMapBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root plus five ids; other views of the tree get no slot and no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentCarryOutMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is cast to the Material FloatingActionButton; a different view type under fab in
        // the layout would throw ClassCastException here.
        this.fab = (FloatingActionButton) bindings[1];
        this.storeName = (TextView) bindings[2];
        this.address = (TextView) bindings[3];
        this.distance = (TextView) bindings[4];
        this.continueButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Empty override, so no bind pass follows construction.
        invalidateAll();
    }

    public static FragmentCarryOutMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_carry_out_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false, as nothing is ever queued for a bind pass.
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
