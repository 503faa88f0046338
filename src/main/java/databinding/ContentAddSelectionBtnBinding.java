/*
 * Holds a direct reference to the single add-selection button, resolved once by view id when the
 * binding is built, so callers never look the view up again. The class is abstract and its
 * constructor is protected, so only a subclass can create it. The layout declares no variables, so
 * each data-binding hook below either does nothing or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_add_selection_btn: the views read by DealsStepAdapter. The mapper builds ContentAddSelectionBtnBinding2, which extend this class. */
public abstract class ContentAddSelectionBtnBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slot 0 holds the root view,
     * so btn_add_selection takes slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_add_selection, 1);
    }

    public final Button btnAddSelection;

    protected ContentAddSelectionBtnBinding(DataBindingComponent bindingComponent, View root) {
        // Length 2 covers slot 0 for the root and slot 1 for the button; null means the layout has
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ContentAddSelectionBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast assumes the view with id btn_add_selection is a Button; any other view type
        // throws ClassCastException while the binding is built.
        this.btnAddSelection = (Button) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentAddSelectionBtnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_add_selection_btn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
