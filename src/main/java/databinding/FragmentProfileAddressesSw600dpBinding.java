/*
 * Binds the wide-screen address list layout; the parent constructor does all mapping, so that
 * layout must keep the same ids and view types.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_addresses; same views as FragmentProfileAddressesBinding. */
public class FragmentProfileAddressesSw600dpBinding extends FragmentProfileAddressesBinding {
    public FragmentProfileAddressesSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
