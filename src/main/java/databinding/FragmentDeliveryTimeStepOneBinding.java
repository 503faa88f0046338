/*
 * Wraps an inflated first delivery-time step, exposing its close icon and its confirm and reorder
 * buttons as final fields. The public constructor finds them in a single mapBindings walk keyed by
 * sViewsWithIds, and the private constructor copies slots 1 to 3 into the fields before tagging
 * the root with this binding. Having no variables, the binding never schedules or runs any binding
 * work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_delivery_time_step_one: the views read by TimePickerStepOneFragment (as TimePickerStepOneBinding). The mapper builds FragmentDeliveryTimeStepOneSw600dpBinding for layout-sw600dp. */
public class FragmentDeliveryTimeStepOneBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.reorder_button, 3);
    }

    public final ImageView closeButton;
    public final Button confirm;
    public final Button reorderButton;

    public FragmentDeliveryTimeStepOneBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers the root at slot 0 plus three id-mapped views; raising a slot number
        // above 3 would require raising this size too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDeliveryTimeStepOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.confirm = (Button) bindings[2];
        this.reorderButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding return it later from
        // the root view.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDeliveryTimeStepOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_delivery_time_step_one, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
