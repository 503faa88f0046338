/*
 * Binds the comments layout, which has a single note EditText, found once by id. That one view is
 * stored in two final fields, noteInput and notesInput, so both names refer to the same widget.
 * Construction maps a two-slot array, casts slot 1 twice and registers the binding on the root. No
 * variables are declared, so every update hook is empty or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_comments: one note field, handed out as noteInput (CheckoutDialogFragment) and notesInput (ContentCheckoutEditUserInfoBinding). */
public class ContentCommentsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only note_input is mapped, to slot 1; both fields read from this slot.
        sViewsWithIds.put(R.id.note_input, 1);
    }

    public final EditText noteInput;
    public final EditText notesInput;

    public ContentCommentsBinding(DataBindingComponent bindingComponent, View root) {
        // Length 2 is the root plus the one EditText slot; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ContentCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.noteInput = (EditText) bindings[1];
        // Reads the same slot as noteInput, so both fields hold one EditText: text set through
        // either appears in the other.
        this.notesInput = (EditText) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_comments, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
