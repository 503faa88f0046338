package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/item_list_history; its views are in ItemListHistoryBinding. */
public class ItemListHistorySw600dpBinding extends ItemListHistoryBinding {
    public ItemListHistorySw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
