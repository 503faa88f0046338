/*
 * Binds the checkout upsell layout's title and description texts, recycler view and two buttons.
 * It also holds the binding of an included quantities layout and keeps that child in step with
 * itself. The id table and the include table together fill a seven-slot array: the root at 0, the
 * views at 1 to 5, and the included binding at 6. Invalidation, the pending check and rebinding
 * each pass on to the child. As a result the parent reports pending work while either side has
 * some, and one rebind runs both.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/layout_upsell_checkout. */
public class LayoutUpsellCheckoutBinding extends ViewDataBinding {
    /**
     * Describes the include: under the view in slot 0, the include named content_quantities
     * becomes a binding of that layout in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 is the total slot count and matches the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"content_quantities"},
            new int[] {6},
            new int[] {R.layout.content_quantities});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.get_it_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button getItButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ContentQuantitiesBinding quantityLayout;

    private long mDirtyFlags = -1;

    public LayoutUpsellCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes sIncludes so that mapBindings puts the child binding in slot 6 instead of a plain
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutUpsellCheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.getItButton = (Button) bindings[4];
        this.cancelButton = (Button) bindings[5];
        this.quantityLayout = (ContentQuantitiesBinding) bindings[6];
        // Links the child to this binding so that its rebinds are driven through the parent.
        setContainedBinding(this.quantityLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutUpsellCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_upsell_checkout, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so a full refresh of this binding also refreshes the included
        // quantities views.
        quantityLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is clear here, so any pending work can only come from the child.
        return quantityLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false because no variables are declared, so no variable id is accepted.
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
        // This layout binds no expressions of its own. The only work is running the child's
        // pending bindings.
        executeBindingsOn(quantityLayout);
    }
}
