package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_checkout_dialog; its views are in FragmentCheckoutDialogBinding. */
public class FragmentCheckoutDialogSw600dpBinding extends FragmentCheckoutDialogBinding {
    public FragmentCheckoutDialogSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
