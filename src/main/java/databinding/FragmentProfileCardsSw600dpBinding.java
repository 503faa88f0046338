/*
 * Binds the wide-screen saved cards layout; both arguments go straight to the parent constructor,
 * which does all mapping.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_cards; same views as FragmentProfileCardsBinding. */
public class FragmentProfileCardsSw600dpBinding extends FragmentProfileCardsBinding {
    public FragmentProfileCardsSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
