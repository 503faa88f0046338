package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/item_list_profile_address; its views are in ItemListProfileAddressBinding. */
public class ItemListProfileAddressSw600dpBinding extends ItemListProfileAddressBinding {
    public ItemListProfileAddressSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
