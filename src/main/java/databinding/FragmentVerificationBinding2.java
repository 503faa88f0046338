package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding the mapper builds for layout/fragment_verification; the views are in FragmentVerificationBinding. */
public class FragmentVerificationBinding2 extends FragmentVerificationBinding {
    public FragmentVerificationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
