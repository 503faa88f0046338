package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout/content_material_selection; its views are in ContentMaterialSelectionBinding. */
public class ContentMaterialSelectionBinding2 extends ContentMaterialSelectionBinding {
    public ContentMaterialSelectionBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
