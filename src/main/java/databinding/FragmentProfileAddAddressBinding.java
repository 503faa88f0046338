/*
 * Binds the add-address screen: the root layout, eight views found by id, and a nested progress
 * binding from an included layout. The constructor maps the tree into ten slots, casts each one,
 * and registers the nested binding as contained. After that, invalidateAll, hasPendingBindings and
 * executeBindings each also act on the child. The layout declares no variables, so a pass only
 * clears this binding's dirty bit and runs the child's pending work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_add_address; the wide-screen variant FragmentProfileAddAddressSw600dpBinding extends it. */
public class FragmentProfileAddAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 10 to match the bindings array: root at 0, eight ids at 1 to 8, and the include at
        // 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Inside the root (slot 0), the include tagged layout_progress is bound with the
        // layout_progress layout and its binding is stored in slot 9.
        sIncludes.setIncludes(0,
            new String[] {"layout_progress"},
            new int[] {9},
            new int[] {R.layout.layout_progress});
        // Ids take slots 1 to 8 only; slot 9 belongs to the include, so no id may reuse it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.locate_button, 2);
        sViewsWithIds.put(R.id.my_location_layout, 3);
        sViewsWithIds.put(R.id.search_results_layout, 4);
        sViewsWithIds.put(R.id.suggestions_list, 5);
        sViewsWithIds.put(R.id.address_card, 6);
        sViewsWithIds.put(R.id.check_store_button, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final ImageView locateButton;
    @NonNull
    public final LinearLayout myLocationLayout;
    @NonNull
    public final LinearLayout searchResultsLayout;
    @NonNull
    public final RecyclerView suggestionsList;
    @NonNull
    public final MaterialCardView addressCard;
    @NonNull
    public final Button checkStoreButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LayoutProgressBinding loadingLayout;

    /**
     * Dirty bit for this binding alone; the child keeps its own, which hasPendingBindings checks
     * separately.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileAddAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes lets mapBindings create the nested binding as well as collect the
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentProfileAddAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view, so the layout's root must be a LinearLayout or this cast fails.
        this.rootLayout = (LinearLayout) bindings[0];
        this.searchInput = (TextInputEditText) bindings[1];
        this.locateButton = (ImageView) bindings[2];
        this.myLocationLayout = (LinearLayout) bindings[3];
        this.searchResultsLayout = (LinearLayout) bindings[4];
        this.suggestionsList = (RecyclerView) bindings[5];
        this.addressCard = (MaterialCardView) bindings[6];
        this.checkStoreButton = (Button) bindings[7];
        this.confirmButton = (Button) bindings[8];
        // This slot holds a binding object, not a view, filled from the include entry above.
        this.loadingLayout = (LayoutProgressBinding) bindings[9];
        // Makes this binding the child's container, so the child's rebinds go through this
        // binding's pass.
        setContainedBinding(this.loadingLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_add_address, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the child dirty too, so a full invalidation also refreshes the progress layout.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean; for example, flags at 0 with the child still
        // dirty gives true.
        return loadingLayout.hasPendingBindings();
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
        // Runs the child's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(loadingLayout);
    }
}
