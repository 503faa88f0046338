/*
 * Binds the loyalty profile screen: a default panel, a tab row with three MaterialButton tabs, FAQ
 * and terms links, and a consent container, all pulled from one mapBindings pass over the inflated
 * tree. The fields are final and set once in the private constructor; the public constructor only
 * computes the slot array. The binding lifecycle carries no data, just one dirty bit guarded by
 * the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_loyalty. */
public class FragmentProfileLoyaltyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // The order of indices here fixes the casts below: tabs one, two and three sit in slots 3,
        // 4 and 5, and the consent container sits in 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_profile_loyalty_default, 1);
        sViewsWithIds.put(R.id.profile_loyalty_layout_tabs, 2);
        sViewsWithIds.put(R.id.profile_loyalty_tab_one, 3);
        sViewsWithIds.put(R.id.profile_loyalty_tab_two, 4);
        sViewsWithIds.put(R.id.profile_loyalty_tab_three, 5);
        sViewsWithIds.put(R.id.profile_loyalty_links_faq, 6);
        sViewsWithIds.put(R.id.profile_loyalty_links_terms, 7);
        sViewsWithIds.put(R.id.layout_profile_loyalty_consent, 8);
    }

    @NonNull
    public final LinearLayout layoutProfileLoyaltyDefault;
    @NonNull
    public final LinearLayout profileLoyaltyLayoutTabs;
    @NonNull
    public final MaterialButton profileLoyaltyTabOne;
    @NonNull
    public final MaterialButton profileLoyaltyTabTwo;
    @NonNull
    public final MaterialButton profileLoyaltyTabThree;
    @NonNull
    public final TextView profileLoyaltyLinksFaq;
    @NonNull
    public final TextView profileLoyaltyLinksTerms;
    @NonNull
    public final FrameLayout layoutProfileLoyaltyConsent;

    /**
     * Non-zero means a rebind is owed: the value is -1 at field initialisation, 0x1 after
     * invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileLoyaltyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 9 covers the root at index 0 plus eight id'd views; this count must grow
        // whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentProfileLoyaltyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutProfileLoyaltyDefault = (LinearLayout) bindings[1];
        this.profileLoyaltyLayoutTabs = (LinearLayout) bindings[2];
        // The tab views must be declared as MaterialButton in the layout, or this cast throws
        // ClassCastException during construction.
        this.profileLoyaltyTabOne = (MaterialButton) bindings[3];
        this.profileLoyaltyTabTwo = (MaterialButton) bindings[4];
        this.profileLoyaltyTabThree = (MaterialButton) bindings[5];
        this.profileLoyaltyLinksFaq = (TextView) bindings[6];
        this.profileLoyaltyLinksTerms = (TextView) bindings[7];
        this.layoutProfileLoyaltyConsent = (FrameLayout) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_loyalty, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules a pass, so several invalidations before it runs are handled by a single
        // executeBindings.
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
        // The layout declares no variables, so every id is rejected with false.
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
