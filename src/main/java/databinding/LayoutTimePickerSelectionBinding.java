/*
 * Inflates the time-picker selection layout and exposes its hint and value texts as typed fields.
 * The public constructor maps three slots, the root and ids 1 and 2. The private constructor casts
 * them, then finishes by tagging the root and calling invalidateAll. A rebind only resets
 * mDirtyFlags to 0, so showing a picked time is left to callers writing to valueText.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/layout_time_picker_selection. */
public class LayoutTimePickerSelectionBinding extends ViewDataBinding {
    /**
     * The index order here fixes the casts below: hint_text is read from slot 1 and value_text
     * from slot 2, so swapping the entries swaps the fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint_text, 1);
        sViewsWithIds.put(R.id.value_text, 2);
    }

    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView valueText;

    private long mDirtyFlags = -1;

    public LayoutTimePickerSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutTimePickerSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.hintText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, after the fields and the root tag are set, so a scheduled rebind sees a
        // fully built binding.
        invalidateAll();
    }

    @NonNull
    public static LayoutTimePickerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_time_picker_selection, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
