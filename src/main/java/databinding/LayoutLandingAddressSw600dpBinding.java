/*
 * Binds the wide-screen landing-address layout by passing straight to LayoutLandingAddressBinding,
 * so its fields and its id-to-slot table are the parent's.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/layout_landing_address; same views as LayoutLandingAddressBinding. */
public class LayoutLandingAddressSw600dpBinding extends LayoutLandingAddressBinding {
    public LayoutLandingAddressSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
