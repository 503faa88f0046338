/*
 * Only forwards its constructor arguments to FragmentProfileInfoBinding, so the wide-screen layout
 * shares all eleven view fields and the same no-op binding cycle.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_info; same views as FragmentProfileInfoBinding. */
public class FragmentProfileInfoSw600dpBinding extends FragmentProfileInfoBinding {
    public FragmentProfileInfoSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
