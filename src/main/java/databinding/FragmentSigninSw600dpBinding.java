/*
 * Binds the wide-screen sign-in layout through the parent constructor, so that layout needs views
 * with the same ids and types as the parent's table.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_signin; same views as FragmentSigninBinding. */
public class FragmentSigninSw600dpBinding extends FragmentSigninBinding {
    public FragmentSigninSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
