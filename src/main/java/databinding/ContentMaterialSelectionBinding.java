/*
 * Binds the material selection block to typed fields for use through a concrete subclass: a toggle
 * row, title, arrow, hint, selection summary, total and a list. The protected constructor runs
 * mapBindings over an eight-slot array, and the private one casts slots 1 to 7 into the fields in
 * id order. Because the class is abstract, inflate returns whatever concrete binding is created
 * for this layout, typed as this class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_material_selection: the views read by ProductToppingsAdapter. The mapper builds ContentMaterialSelectionBinding2, which extend this class. */
public abstract class ContentMaterialSelectionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the numbers given here. Changing a number without changing the matching
        // cast in the private constructor puts the wrong view in a field or makes the cast fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.arrow_icon, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.selections, 5);
        sViewsWithIds.put(R.id.total_text, 6);
        sViewsWithIds.put(R.id.material_recycler, 7);
    }

    public final LinearLayout toggleButton;
    public final TextView titleText;
    public final ImageView arrowIcon;
    public final TextView hint;
    public final TextView selections;
    public final TextView totalText;
    public final RecyclerView materialRecycler;

    protected ContentMaterialSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Protected so that only subclasses can construct; the 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ContentMaterialSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toggleButton = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.arrowIcon = (ImageView) bindings[3];
        this.hint = (TextView) bindings[4];
        this.selections = (TextView) bindings[5];
        this.totalText = (TextView) bindings[6];
        this.materialRecycler = (RecyclerView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // With no variables, the empty invalidateAll leaves nothing to execute, and
        // hasPendingBindings stays false.
        invalidateAll();
    }

    public static ContentMaterialSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_material_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
