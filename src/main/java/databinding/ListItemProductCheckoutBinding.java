package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_product_checkout. */
public class ListItemProductCheckoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size, 2, matches the binding count passed to mapBindings. setIncludes(0, …) says the
        // include sits directly under the view in slot 0, uses the tag name shown, and places its
        // binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_product_checkout"},
            new int[] {1},
            new int[] {R.layout.content_product_checkout});
        // Left empty because no plain child view is bound by id; the include is reached through
        // sIncludes instead.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    public final ContentProductCheckoutBinding cardPizza;

    private long mDirtyFlags = -1;

    public ListItemProductCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemProductCheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardPizza = (ContentProductCheckoutBinding) bindings[1];
        // Registers the child so that it follows this binding's lifecycle owner and rebind
        // scheduling.
        setContainedBinding(this.cardPizza);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemProductCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_product_checkout, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child before this binding requests its own rebind, so both are dirty
        // when the pass runs.
        cardPizza.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or the included one has work pending; this binding being clean is
        // not enough on its own.
        return cardPizza.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Runs the child's pending bindings within this pass rather than waiting for the child's
        // own scheduled frame.
        executeBindingsOn(cardPizza);
    }
}
