package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_my_addresses; its views are in FragmentMyAddressesBinding. */
public class FragmentMyAddressesSw600dpBinding extends FragmentMyAddressesBinding {
    public FragmentMyAddressesSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
