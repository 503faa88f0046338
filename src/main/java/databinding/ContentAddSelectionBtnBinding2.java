package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout/content_add_selection_btn; its views are in ContentAddSelectionBtnBinding. */
public class ContentAddSelectionBtnBinding2 extends ContentAddSelectionBtnBinding {
    public ContentAddSelectionBtnBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
