package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout/content_product_selection_deals; its views are in ContentProductSelectionDealsBinding. */
public class ContentProductSelectionDealsBinding2 extends ContentProductSelectionDealsBinding {
    public ContentProductSelectionDealsBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
