/*
 * Binds the wide-screen product list layout; the constructor forwards both arguments unchanged, so
 * the parent class does all view lookup and state handling.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_product_list; same views as FragmentProductListBinding. */
public class FragmentProductListSw600dpBinding extends FragmentProductListBinding {
    public FragmentProductListSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
