/*
 * Binds the loyalty meter screen: eight plain views resolved by id, plus an included
 * content_loyalty_meter layout whose own binding is kept in progressLayout. The constructor makes
 * this binding the child's container through setContainedBinding, and every lifecycle call then
 * reaches the child as well. invalidateAll invalidates the child, hasPendingBindings asks the
 * child when its own flag is clear, and executeBindings runs the child's pass after clearing its
 * own flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_loyalty_meter. */
public class FragmentProfileLoyaltyMeterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 10 must equal the count given to mapBindings: slot 0 is the root, slots 1 to 8 are
        // the id'd views and slot 9 is the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the root (index 0) contains an include tagged content_loyalty_meter,
        // placed in slot 9 and built from R.layout.content_loyalty_meter; mapBindings puts the
        // child's binding object, not a View, into that slot.
        sIncludes.setIncludes(0,
            new String[] {"content_loyalty_meter"},
            new int[] {9},
            new int[] {R.layout.content_loyalty_meter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.points_header, 1);
        sViewsWithIds.put(R.id.progress_indicator, 2);
        sViewsWithIds.put(R.id.win_number, 3);
        sViewsWithIds.put(R.id.rewards_text, 4);
        sViewsWithIds.put(R.id.coupons_header, 5);
        sViewsWithIds.put(R.id.coupons_layout, 6);
        sViewsWithIds.put(R.id.coupons_number, 7);
        sViewsWithIds.put(R.id.offers, 8);
    }

    @NonNull
    public final TextView pointsHeader;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final TextView winNumber;
    @NonNull
    public final TextView rewardsText;
    @NonNull
    public final TextView couponsHeader;
    @NonNull
    public final LinearLayout couponsLayout;
    @NonNull
    public final TextView couponsNumber;
    @NonNull
    public final TextView offers;
    @NonNull
    public final ContentLoyaltyMeterBinding progressLayout;

    private long mDirtyFlags = -1;

    public FragmentProfileLoyaltyMeterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentProfileLoyaltyMeterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pointsHeader = (TextView) bindings[1];
        this.progressIndicator = (ProgressBar) bindings[2];
        this.winNumber = (TextView) bindings[3];
        this.rewardsText = (TextView) bindings[4];
        this.couponsHeader = (TextView) bindings[5];
        this.couponsLayout = (LinearLayout) bindings[6];
        this.couponsNumber = (TextView) bindings[7];
        this.offers = (TextView) bindings[8];
        // Slot 9 holds a binding rather than a view, which is why it is cast to
        // ContentLoyaltyMeterBinding.
        this.progressLayout = (ContentLoyaltyMeterBinding) bindings[9];
        // Registers this binding as the child's container, so rebinds the child requests are
        // routed through this binding.
        setContainedBinding(this.progressLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileLoyaltyMeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_loyalty_meter, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind, so the pass that follows also refreshes
        // the included layout.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the child, so the result is true if either binding has work pending.
        return progressLayout.hasPendingBindings();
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
        executeBindingsOn(progressLayout);
    }
}
