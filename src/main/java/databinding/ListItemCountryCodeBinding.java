/*
 * Holds the flag, name and code text views of one country-code list row as typed fields.
 * Construction maps the row's tree once into a four-slot array, casts slots 1 to 3 into the fields
 * and registers the binding on the root. No expressions are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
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

/** Binding for layout/list_item_country_code. */
public class ListItemCountryCodeBinding extends ViewDataBinding {
    /**
     * Slot 0 is the row's root, so the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag_text, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.code_text, 3);
    }

    @NonNull
    public final TextView flagText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;

    /**
     * Starts at -1, then set to 0x1 by the constructor's invalidateAll and cleared to 0 by
     * executeBindings. It is guarded by this binding's monitor.
     */
    private long mDirtyFlags = -1;

    public ListItemCountryCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemCountryCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flagText = (TextView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.codeText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty after construction, so it reports pending work until the first
        // rebind.
        invalidateAll();
    }

    @NonNull
    public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_country_code, root, attachToRoot);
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
        // Returns false because the row layout declares no variables.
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
