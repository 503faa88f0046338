package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding the mapper builds for layout/list_item_spinner_options; the views are in ListItemSpinnerOptionsBinding. */
public class ListItemSpinnerOptionsBinding2 extends ListItemSpinnerOptionsBinding {
    public ListItemSpinnerOptionsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
