package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_delivery_time_step_two; its views are in FragmentDeliveryTimeStepTwoBinding. */
public class FragmentDeliveryTimeStepTwoSw600dpBinding extends FragmentDeliveryTimeStepTwoBinding {
    public FragmentDeliveryTimeStepTwoSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
