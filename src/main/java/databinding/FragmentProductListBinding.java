/*
 * Holds two RecyclerViews and two included offer-menu cards for the product list layout. A dirty
 * flag and the two nested card bindings move together: invalidateAll marks all three,
 * hasPendingBindings is true if any is pending, and executeBindings clears the flag and then runs
 * both cards.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_product_list; the wide-screen variant FragmentProductListSw600dpBinding extends it. */
public class FragmentProductListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the RecyclerViews found by id, and 3 and 4 are
        // the two list_item_offer_menu includes under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 3 becomes myPizzaCard and slot 4 halfAndHalfCard, so swapping these indexes would
        // swap which card each field refers to.
        sIncludes.setIncludes(0,
            new String[] {"list_item_offer_menu", "list_item_offer_menu"},
            new int[] {3, 4},
            new int[] {R.layout.list_item_offer_menu, R.layout.list_item_offer_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.products_recycler, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final RecyclerView productsRecycler;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ListItemOfferMenuBinding myPizzaCard;
    @NonNull
    public final ListItemOfferMenuBinding halfAndHalfCard;

    /**
     * Nonzero means pending: -1 at construction, 0x1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productsRecycler = (RecyclerView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.myPizzaCard = (ListItemOfferMenuBinding) bindings[3];
        setContainedBinding(this.myPizzaCard);
        this.halfAndHalfCard = (ListItemOfferMenuBinding) bindings[4];
        setContainedBinding(this.halfAndHalfCard);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Each card is invalidated too, so a full invalidation also rebinds the content inside
        // both included layouts.
        myPizzaCard.invalidateAll();
        halfAndHalfCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flag clear, pending status comes from the cards, with myPizzaCard checked
        // first.
        return myPizzaCard.hasPendingBindings() || halfAndHalfCard.hasPendingBindings();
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
        // Cleared under the lock before the cards run, so an invalidateAll that arrives during
        // execution sets the flag again and is not lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(myPizzaCard);
        executeBindingsOn(halfAndHalfCard);
    }
}
