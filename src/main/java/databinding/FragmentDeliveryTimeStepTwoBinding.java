/*
 * Wraps an inflated second delivery-time step with a close icon, an attention message, a custom
 * time picker view and continue and reorder buttons. mapBindings fills a six-slot array in one
 * walk of the view tree, matching ids through sViewsWithIds, and the private constructor casts
 * slots 1 to 5 into typed fields. The layout carries no variables, so invalidation, variable
 * setting and binding execution all do nothing.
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
import com.quavebex.dominos.custom.viewgroup.timepicker.TimePickerSelectionView;

/** Binding for layout/fragment_delivery_time_step_two: the views read by TimePickerStepTwoFragment (as TimePickerStepTwoBinding). The mapper builds FragmentDeliveryTimeStepTwoSw600dpBinding for layout-sw600dp. */
public class FragmentDeliveryTimeStepTwoBinding extends ViewDataBinding {
    /**
     * time_picker maps to slot 3, which the constructor casts to TimePickerSelectionView, so the
     * layout's view with that id must be that class or a subclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.attention_message, 2);
        sViewsWithIds.put(R.id.time_picker, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
        sViewsWithIds.put(R.id.reorder_button, 5);
    }

    public final ImageView closeButton;
    public final TextView attentionMessage;
    public final TimePickerSelectionView timePicker;
    public final Button continueButton;
    public final Button reorderButton;

    public FragmentDeliveryTimeStepTwoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDeliveryTimeStepTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.attentionMessage = (TextView) bindings[2];
        this.timePicker = (TimePickerSelectionView) bindings[3];
        this.continueButton = (Button) bindings[4];
        this.reorderButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is empty here, so this call follows the usual construction sequence and
        // schedules nothing.
        invalidateAll();
    }

    public static FragmentDeliveryTimeStepTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_delivery_time_step_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // Returning false tells callers that no variable id is accepted, since the layout declares
        // none.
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
