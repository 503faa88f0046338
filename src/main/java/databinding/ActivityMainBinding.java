/*
 * Builds typed handles for the main layout. mapBindings fills seven slots: tagged views 0 to 2,
 * the included layouts in slots 6, 5 and 3 nested under views 0, 1 and 2, and the id-found swipe
 * refresh in slot 4. The constructor copies these slots into public fields and registers each
 * include as a contained binding of this one. There are no variables or expressions, so the
 * binding hooks do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.quavebex.dominos.R;

/** Binding for layout/activity_main: the views read by BaseActivity (as DrawerActivityBinding). */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * For each parent view index, this table records the include's layout tag, its target slot and
     * its layout id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constructor argument 7 is the total slot count. For example, the "toolbar" include
        // nested in view 2 lands in slot 3 and becomes toolbarLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"navigation_view"},
            new int[] {6},
            new int[] {R.layout.navigation_view});
        sIncludes.setIncludes(1,
            new String[] {"layout_progress"},
            new int[] {5},
            new int[] {R.layout.layout_progress});
        sIncludes.setIncludes(2,
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        // Views found by id rather than by binding tag; swipe_refresh is placed in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 4);
    }

    /**
     * Slot 2 has no field; its view exists only as the parent of the toolbar include.
     */
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentView;
    public final ToolbarBinding2 toolbarLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final LayoutProgressBinding overlayLayout;
    public final NavigationViewBinding navMenu;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 here must cover the highest slot index used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.contentView = (FrameLayout) bindings[1];
        this.toolbarLayout = (ToolbarBinding2) bindings[3];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.toolbarLayout);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.overlayLayout = (LayoutProgressBinding) bindings[5];
        setContainedBinding(this.overlayLayout);
        this.navMenu = (NavigationViewBinding) bindings[6];
        setContainedBinding(this.navMenu);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // The tags of views 0 to 2 are cleared above, then the root is tagged for
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // This call has no effect, since invalidateAll is empty.
        invalidateAll();
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No bindings exist, so none are pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
