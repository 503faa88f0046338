package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding the mapper builds for layout/list_item_material; the views are in ListItemMaterialBinding. */
public class ListItemMaterialBinding2 extends ListItemMaterialBinding {
    public ListItemMaterialBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
