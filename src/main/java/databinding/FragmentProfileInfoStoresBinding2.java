package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding the mapper builds for layout/fragment_profile_info_stores; the views are in FragmentProfileInfoStoresBinding. */
public class FragmentProfileInfoStoresBinding2 extends FragmentProfileInfoStoresBinding {
    public FragmentProfileInfoStoresBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
