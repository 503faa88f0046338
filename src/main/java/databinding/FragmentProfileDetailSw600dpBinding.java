/*
 * Adds no views, fields or overrides of its own: its single constructor hands the binding
 * component and root view unchanged to FragmentProfileDetailBinding.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_detail; same views as FragmentProfileDetailBinding. */
public class FragmentProfileDetailSw600dpBinding extends FragmentProfileDetailBinding {
    public FragmentProfileDetailSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
