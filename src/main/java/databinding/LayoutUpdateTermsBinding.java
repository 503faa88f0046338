/*
 * Binds the terms-update layout's five id-tagged views to public fields: a header cancel icon,
 * title and message texts, and yes and no buttons. Construction maps the inflated tree once into a
 * six-slot array and casts slots 1 to 5 into the fields. inflate goes through DataBindingUtil, so
 * the registered mapper creates the instance. With no variables and no observed fields, the only
 * state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/layout_update_terms. */
public class LayoutUpdateTermsBinding extends ViewDataBinding {
    /**
     * Slot 0 of the bindings array is the root, so these ids take slots 1 to 5 and must match the
     * casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.yes_button, 4);
        sViewsWithIds.put(R.id.no_button, 5);
    }

    @NonNull
    public final ImageView headerCancelButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button yesButton;
    @NonNull
    public final Button noButton;

    private long mDirtyFlags = -1;

    public LayoutUpdateTermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutUpdateTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.yesButton = (Button) bindings[4];
        this.noButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after setup, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @NonNull
    public static LayoutUpdateTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_update_terms, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Since that only clears the flag, a rebind here changes no
        // view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
