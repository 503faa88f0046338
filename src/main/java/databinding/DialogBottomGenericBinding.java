/*
 * Gives typed access to the cancel icon, title, message and two buttons of dialog_bottom_generic
 * and binds no data. Slots 1 to 5 come from the id table and slot 0 is the root; the private
 * constructor casts each into its field, then tags the root with this binding. The sw600dp
 * subclass reaches this class only through the public constructor, so it shares every field and
 * slot number here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/dialog_bottom_generic: the views read by GenericBottomDialog (as DialogGenericBottomBinding). The mapper builds DialogBottomGenericSw600dpBinding for layout-sw600dp. */
public class DialogBottomGenericBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.left_button, 4);
        sViewsWithIds.put(R.id.right_button, 5);
    }

    public final ImageView headerCancelButton;
    public final TextView titleText;
    public final TextView messageText;
    public final Button leftButton;
    public final Button rightButton;

    public DialogBottomGenericBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root plus five ids; a view of the tree whose id isn't in the table is skipped
        // and gets no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogBottomGenericBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.leftButton = (Button) bindings[4];
        this.rightButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The overridden invalidateAll is empty, so construction ends with no bind pass queued.
        invalidateAll();
    }

    public static DialogBottomGenericBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_bottom_generic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // Returns false for any id since the layout declares no variables.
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
