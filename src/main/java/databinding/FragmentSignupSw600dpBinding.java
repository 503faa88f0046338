/*
 * Binds the wide-screen sign-up layout through the parent constructor, inheriting its include
 * table and 31 slots, so socialLogin comes from the same content_social_type include.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_signup; same views as FragmentSignupBinding. */
public class FragmentSignupSw600dpBinding extends FragmentSignupBinding {
    public FragmentSignupSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
