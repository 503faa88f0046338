package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_home; its views are in FragmentHomeBinding. */
public class FragmentHomeSw600dpBinding extends FragmentHomeBinding {
    public FragmentHomeSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
