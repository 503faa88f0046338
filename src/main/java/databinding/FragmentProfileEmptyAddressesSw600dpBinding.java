/*
 * Constructor-only subclass that forwards both arguments to FragmentProfileEmptyAddressesBinding,
 * so the wide-screen layout gets the same five view fields and the same empty binding pass.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_empty_addresses; same views as FragmentProfileEmptyAddressesBinding. */
public class FragmentProfileEmptyAddressesSw600dpBinding extends FragmentProfileEmptyAddressesBinding {
    public FragmentProfileEmptyAddressesSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
