/*
 * Inflates the legal-information layout and exposes its header and three item texts as typed
 * fields. The public constructor gathers five slots, the root plus ids 1 to 4, and the private one
 * casts each slot in order. Each field and its sViewsWithIds index must therefore stay in step
 * when a view is added. Construction ends with invalidateAll, which marks the binding dirty and
 * asks for a rebind. executeBindings only clears the flag, so the texts stay whatever the layout
 * or the caller sets.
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

/** Binding for layout/layout_commerce_laws. */
public class LayoutCommerceLawsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.legal_header, 1);
        sViewsWithIds.put(R.id.legal_notice_item, 2);
        sViewsWithIds.put(R.id.data_privacy_item, 3);
        sViewsWithIds.put(R.id.terms_item, 4);
    }

    @NonNull
    public final TextView legalHeader;
    @NonNull
    public final TextView legalNoticeItem;
    @NonNull
    public final TextView dataPrivacyItem;
    @NonNull
    public final TextView termsItem;

    private long mDirtyFlags = -1;

    public LayoutCommerceLawsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, because the largest index in sViewsWithIds is 4 and slot 0 holds the root.
        // Adding a fifth view id means raising this to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutCommerceLawsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.legalHeader = (TextView) bindings[1];
        this.legalNoticeItem = (TextView) bindings[2];
        this.dataPrivacyItem = (TextView) bindings[3];
        this.termsItem = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutCommerceLawsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_commerce_laws, root, attachToRoot);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are bound, so a change notification never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
