/*
 * Holds typed references to the profile screen's tab strip and page container, with a dirty bit
 * for a layout that declares no variables. The public constructor maps a three-slot array, and the
 * private one casts slots 1 and 2 and attaches the binding to the root. invalidateAll sets the bit
 * and requests a pass, and the pass only clears it.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile. */
public class FragmentProfileBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root; the tab layout and view pager take 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Starts at -1 so the binding is dirty from the start; invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, tab layout and view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabLayout = (TabLayout) bindings[1];
        // The cast requires the view_pager id to sit on a ViewPager2 in the layout.
        this.viewPager = (ViewPager2) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Lets the root view be traced back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No child bindings, so the flag alone decides.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
