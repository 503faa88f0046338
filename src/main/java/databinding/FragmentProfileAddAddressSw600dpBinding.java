/*
 * Binds the wide-screen add-address layout by passing both arguments to the parent constructor, so
 * that layout needs the same ids, the same include and matching view types.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_add_address; same views as FragmentProfileAddAddressBinding. */
public class FragmentProfileAddAddressSw600dpBinding extends FragmentProfileAddAddressBinding {
    public FragmentProfileAddAddressSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
