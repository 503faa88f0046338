package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/fragment_forgot_password; its views are in FragmentForgotPasswordBinding. */
public class FragmentForgotPasswordSw600dpBinding extends FragmentForgotPasswordBinding {
    public FragmentForgotPasswordSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
