/*
 * Holds typed references to the address list screen's list, empty-state panel and add button, and
 * keeps a dirty bit for a layout without variables. The public constructor collects the views into
 * a four-slot array and the private one casts slots 1 to 3 into fields. invalidateAll sets the bit
 * and requests a pass, and the pass only clears it again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_addresses; the wide-screen variant FragmentProfileAddressesSw600dpBinding extends it. */
public class FragmentProfileAddressesBinding extends ViewDataBinding {
    /**
     * Ids map to slots 1 to 3; slot 0 stays reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_list, 1);
        sViewsWithIds.put(R.id.empty_state, 2);
        sViewsWithIds.put(R.id.add_button, 3);
    }

    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final LinearLayout emptyState;
    @NonNull
    public final Button addButton;

    /**
     * Holds -1 until construction, 1 after invalidateAll, and 0 once a pass has run.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileAddressesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentProfileAddressesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0);
        this.addressList = (RecyclerView) bindings[1];
        this.emptyState = (LinearLayout) bindings[2];
        this.addButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_addresses, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only dirty state used, as there is nothing finer-grained to
            // track.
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
        // No nested bindings, so a clean flag means nothing is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is rejected.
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
