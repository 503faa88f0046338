/*
 * Wraps an inflated empty-addresses view tree and exposes five of its views as typed final fields,
 * all resolved in one mapBindings pass over the tree. The layout has no variables or expressions,
 * so the binding cycle reduces to one dirty bit. invalidateAll sets that bit, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_empty_addresses; the wide-screen variant FragmentProfileEmptyAddressesSw600dpBinding extends it. */
public class FragmentProfileEmptyAddressesBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the array that mapBindings returns; index 0 is kept for the
        // root, so the five ids take 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 5);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then replaces it with 0x1,
     * and any non-zero value means a rebind is owed.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileEmptyAddressesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 covers the root plus five id'd views; null is passed because there
        // are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentProfileEmptyAddressesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.editButton = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.closeButton = (ImageView) bindings[4];
        this.fragmentContainer = (FrameLayout) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding(root) can return this
        // binding later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileEmptyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_empty_addresses, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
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
        // Returns false for every id, because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the bit, since no view has a bound expression to refresh.
            mDirtyFlags = 0;
        }
    }
}
