package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_delivery_time_step_one; its views are in FragmentDeliveryTimeStepOneBinding. */
public class FragmentDeliveryTimeStepOneSw600dpBinding extends FragmentDeliveryTimeStepOneBinding {
    public FragmentDeliveryTimeStepOneSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
