package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/item_list_profile_card; its views are in ItemListProfileCardBinding. */
public class ItemListProfileCardSw600dpBinding extends ItemListProfileCardBinding {
    public ItemListProfileCardSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
