package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout/item_list_history; its views are in ItemListHistoryBinding. */
public class ItemListHistoryBinding2 extends ItemListHistoryBinding {
    public ItemListHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
