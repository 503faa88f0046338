package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_deals_dialog; its views are in FragmentDealsDialogBinding. */
public class FragmentDealsDialogSw600dpBinding extends FragmentDealsDialogBinding {
    public FragmentDealsDialogSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
