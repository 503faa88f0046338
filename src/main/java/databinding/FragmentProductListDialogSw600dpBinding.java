/*
 * Binds the wide-screen form of the product list dialog layout by handing both arguments to the
 * parent constructor, so that layout needs the same ids and view types the parent casts to.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/fragment_product_list_dialog; same views as FragmentProductListDialogBinding. */
public class FragmentProductListDialogSw600dpBinding extends FragmentProductListDialogBinding {
    public FragmentProductListDialogSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
