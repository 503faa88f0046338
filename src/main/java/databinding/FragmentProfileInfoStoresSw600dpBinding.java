/*
 * Supplies nothing but a constructor that forwards both arguments to the abstract
 * FragmentProfileInfoStoresBinding. That makes the base instantiable for the wide-screen layout,
 * with the same two view fields.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_info_stores; same views as FragmentProfileInfoStoresBinding. */
public class FragmentProfileInfoStoresSw600dpBinding extends FragmentProfileInfoStoresBinding {
    public FragmentProfileInfoStoresSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
