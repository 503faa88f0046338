package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_menu; its views are in FragmentMenuBinding. */
public class FragmentMenuSw600dpBinding extends FragmentMenuBinding {
    public FragmentMenuSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
