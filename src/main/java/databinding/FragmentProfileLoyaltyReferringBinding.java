/*
 * Binds the loyalty referral screen: a scroll container, five text views for points, friends,
 * steps, rewards and the referral code, and a share button, all cast from one mapBindings array.
 * Nothing is data-bound, so the only state is mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under the instance lock.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_loyalty_referring. */
public class FragmentProfileLoyaltyReferringBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // rewards_text takes slot 5 here but slot 4 in the loyalty meter binding; slots belong to
        // each binding, so the same id can sit at different positions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.active_points_text, 2);
        sViewsWithIds.put(R.id.friends_text, 3);
        sViewsWithIds.put(R.id.steps_text, 4);
        sViewsWithIds.put(R.id.rewards_text, 5);
        sViewsWithIds.put(R.id.referral_code_text, 6);
        sViewsWithIds.put(R.id.share_button, 7);
    }

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView activePointsText;
    @NonNull
    public final TextView friendsText;
    @NonNull
    public final TextView stepsText;
    @NonNull
    public final TextView rewardsText;
    @NonNull
    public final TextView referralCodeText;
    @NonNull
    public final Button shareButton;

    private long mDirtyFlags = -1;

    public FragmentProfileLoyaltyReferringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in 0 and the seven ids in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentProfileLoyaltyReferringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scrollView = (NestedScrollView) bindings[1];
        this.activePointsText = (TextView) bindings[2];
        this.friendsText = (TextView) bindings[3];
        this.stepsText = (TextView) bindings[4];
        this.rewardsText = (TextView) bindings[5];
        this.referralCodeText = (TextView) bindings[6];
        this.shareButton = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the constructor finishes with the dirty bit set and a pass scheduled.
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileLoyaltyReferringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_loyalty_referring, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has no variables that would need their own
            // bits.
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
        // Zero local fields were passed to super, so there is no observable whose change needs
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the pending state; with no bound values, there is nothing further to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
}
