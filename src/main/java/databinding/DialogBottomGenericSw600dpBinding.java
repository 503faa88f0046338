package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/dialog_bottom_generic; its views are in DialogBottomGenericBinding. */
public class DialogBottomGenericSw600dpBinding extends DialogBottomGenericBinding {
    public DialogBottomGenericSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
