package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding the mapper builds for layout/fragment_profile_loyalty_history; the views are in FragmentProfileLoyaltyHistoryBinding. */
public class FragmentProfileLoyaltyHistoryBinding2 extends FragmentProfileLoyaltyHistoryBinding {
    public FragmentProfileLoyaltyHistoryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
