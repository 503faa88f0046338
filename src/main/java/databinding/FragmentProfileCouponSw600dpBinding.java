/*
 * Binds the wide-screen coupon layout by forwarding both arguments to the parent constructor,
 * which needs matching ids and view types there.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_profile_coupon; same views as FragmentProfileCouponBinding. */
public class FragmentProfileCouponSw600dpBinding extends FragmentProfileCouponBinding {
    public FragmentProfileCouponSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
