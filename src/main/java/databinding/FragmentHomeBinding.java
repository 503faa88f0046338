/*
 * Wraps an inflated home screen: a banner pager, order, menu and cart buttons, two language
 * buttons, a loading view, a content container and an included progress layout. One mapBindings
 * pass fills a ten-slot array, taking slots 1 to 8 from sViewsWithIds and slot 9 from the include
 * listed in sIncludes. The private constructor casts each slot into a final field and registers
 * the progress binding as contained. The layout has no variables, so nothing is ever bound or
 * pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_home: the views read by HomeFragment (as bindings.HomeBinding). The mapper builds FragmentHomeSw600dpBinding for layout-sw600dp. */
public class FragmentHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: the root at 0, eight id-mapped views at 1 to 8, and the
        // layout_progress include at 9, placed directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress"},
            new int[] {9},
            new int[] {R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_pager, 1);
        sViewsWithIds.put(R.id.order_button, 2);
        sViewsWithIds.put(R.id.menu_button, 3);
        sViewsWithIds.put(R.id.cart_button, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.content_view, 6);
        sViewsWithIds.put(R.id.german_button, 7);
        sViewsWithIds.put(R.id.english_button, 8);
    }

    public final ViewPager2 bannerPager;
    public final Button orderButton;
    public final Button menuButton;
    public final Button cartButton;
    /**
     * Typed as a plain View, so any view class with the loading_view id fits the cast.
     */
    public final View loadingView;
    public final LinearLayout contentView;
    public final Button germanButton;
    public final Button englishButton;
    /**
     * Child binding for the included progress layout; its own views are reached through this
     * object.
     */
    public final LayoutProgressBinding overlay;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerPager = (ViewPager2) bindings[1];
        this.orderButton = (Button) bindings[2];
        this.menuButton = (Button) bindings[3];
        this.cartButton = (Button) bindings[4];
        this.loadingView = (View) bindings[5];
        this.contentView = (LinearLayout) bindings[6];
        this.germanButton = (Button) bindings[7];
        this.englishButton = (Button) bindings[8];
        this.overlay = (LayoutProgressBinding) bindings[9];
        // Registering the included binding makes this binding its container; without the call, the
        // child would not be tied to this binding.
        setContainedBinding(this.overlay);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // As with the other bindings here, the sw600dp variant extends this class, so the cast
        // inside inflateInternal holds for either layout.
        return inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
