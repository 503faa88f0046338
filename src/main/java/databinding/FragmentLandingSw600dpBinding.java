package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_landing; its views are in FragmentLandingBinding. */
public class FragmentLandingSw600dpBinding extends FragmentLandingBinding {
    public FragmentLandingSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
