/*
 * Binds the wide-screen store-list layout with the parent's tables and constructor, so it gets the
 * same eight slots and the included progress layout binding.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_stores; same views as FragmentStoresBinding. */
public class FragmentStoresSw600dpBinding extends FragmentStoresBinding {
    public FragmentStoresSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
