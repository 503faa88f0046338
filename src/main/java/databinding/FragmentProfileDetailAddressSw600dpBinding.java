/*
 * Binds the wide-screen address detail form by passing both arguments to the parent constructor,
 * so that layout needs the same fourteen ids and view types.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_detail_address; same views as FragmentProfileDetailAddressBinding. */
public class FragmentProfileDetailAddressSw600dpBinding extends FragmentProfileDetailAddressBinding {
    public FragmentProfileDetailAddressSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
