/*
 * Binds the wide-screen menu tab layout by reusing every field, table and method of
 * ViewMenuTabBinding, adding no views or state.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for layout-sw600dp/view_menu_tab; same views as ViewMenuTabBinding. */
public class ViewMenuTabSw600dpBinding extends ViewMenuTabBinding {
    public ViewMenuTabSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
