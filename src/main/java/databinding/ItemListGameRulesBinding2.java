package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout/item_list_game_rules; its views are in ItemListGameRulesBinding. */
public class ItemListGameRulesBinding2 extends ItemListGameRulesBinding {
    public ItemListGameRulesBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
