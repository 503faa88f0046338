/*
 * Holds the menu screen's dismissible banner, search and menu containers, category tabs, filter
 * controls, view pager and an included basket-button binding. ViewDataBinding.mapBindings fills a
 * 13-slot array; the private constructor casts slots 2 to 12 into fields, links the basket binding
 * and clears the tags of slots 0 and 1 before recording itself on the root. The rebinding
 * overrides are empty because no variables are declared.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_menu: the views read by MenuFragment (as MenuFragmentBinding). The mapper builds FragmentMenuSw600dpBinding for layout-sw600dp. */
public class FragmentMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 a tagged view that exists only to host the include, 2 to 11
        // views found by id, and 12 the include itself.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The basket include sits under slot 1 rather than under the root, so mapBindings needs
        // slot 1's tag to find that parent before it can build the ViewBasketBtnBinding into slot
        // 12.
        sIncludes.setIncludes(1,
            new String[] {"view_basket_btn"},
            new int[] {12},
            new int[] {R.layout.view_basket_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_layout, 2);
        sViewsWithIds.put(R.id.banner_text, 3);
        sViewsWithIds.put(R.id.banner_close_button, 4);
        sViewsWithIds.put(R.id.search_container, 5);
        sViewsWithIds.put(R.id.menu_container, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.filter_container, 8);
        sViewsWithIds.put(R.id.filter_button, 9);
        sViewsWithIds.put(R.id.filter_indicator, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    public final LinearLayout bannerLayout;
    public final TextView bannerText;
    public final ImageView bannerCloseButton;
    public final FrameLayout searchContainer;
    public final ConstraintLayout menuContainer;
    public final TabLayout tabLayout;
    public final LinearLayout filterContainer;
    public final Button filterButton;
    public final View filterIndicator;
    public final ViewPager2 viewPager;
    public final ViewBasketBtnBinding basketLayout;

    public FragmentMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 gets no field: the view only hosts the basket include, and its tag is cleared
        // below together with the root's.
        this.bannerLayout = (LinearLayout) bindings[2];
        this.bannerText = (TextView) bindings[3];
        this.bannerCloseButton = (ImageView) bindings[4];
        this.searchContainer = (FrameLayout) bindings[5];
        this.menuContainer = (ConstraintLayout) bindings[6];
        this.tabLayout = (TabLayout) bindings[7];
        this.filterContainer = (LinearLayout) bindings[8];
        this.filterButton = (Button) bindings[9];
        this.filterIndicator = (View) bindings[10];
        this.viewPager = (ViewPager2) bindings[11];
        this.basketLayout = (ViewBasketBtnBinding) bindings[12];
        // Registers the basket binding as contained, so rebind requests it makes go through this
        // binding.
        setContainedBinding(this.basketLayout);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The static type is this class even when the layout-sw600dp variant is inflated, so
        // callers holding FragmentMenuBinding work with either layout.
        return inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
