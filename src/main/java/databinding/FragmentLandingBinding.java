/*
 * Holds the landing screen's message banner, banner pager, delivery and carryout toggles,
 * indicators, address cards and buttons, the history list and a progress overlay. The public
 * constructor has ViewDataBinding.mapBindings fill a 17-slot array from the inflated tree; the
 * private one casts slots 1 to 16 into final fields in index order, links the three nested
 * bindings and records itself on the root. With no variables, every rebinding override is empty or
 * returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_landing: the views read by LandingFragment (as LandingBinding). The mapper builds FragmentLandingSw600dpBinding for layout-sw600dp. */
public class FragmentLandingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 to 9 and 12 to 15 are views found by id, and 10, 11 and 16
        // are includes; a new view needs a free index below the size, with the size raised if
        // needed.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The three arrays are read position by position, so their lengths and order must match;
        // layout_landing_address appears twice, so slots 10 and 11 each get their own
        // LayoutLandingAddressBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_landing_address", "layout_landing_address", "layout_progress"},
            new int[] {10, 11, 16},
            new int[] {R.layout.layout_landing_address, R.layout.layout_landing_address, R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_banner, 1);
        sViewsWithIds.put(R.id.message_text, 2);
        sViewsWithIds.put(R.id.message_close_button, 3);
        sViewsWithIds.put(R.id.banner_pager, 4);
        sViewsWithIds.put(R.id.motion_layout, 5);
        sViewsWithIds.put(R.id.delivery_toggle, 6);
        sViewsWithIds.put(R.id.carryout_toggle, 7);
        sViewsWithIds.put(R.id.delivery_indicator, 8);
        sViewsWithIds.put(R.id.carryout_indicator, 9);
        sViewsWithIds.put(R.id.delivery_button, 12);
        sViewsWithIds.put(R.id.carryout_button, 13);
        sViewsWithIds.put(R.id.history_container, 14);
        sViewsWithIds.put(R.id.history_list, 15);
    }

    public final LinearLayout messageBanner;
    public final TextView messageText;
    public final ImageView messageCloseButton;
    public final ViewPager2 bannerPager;
    public final MotionLayout motionLayout;
    public final TextView deliveryToggle;
    public final TextView carryoutToggle;
    public final View deliveryIndicator;
    public final View carryoutIndicator;
    public final LayoutLandingAddressBinding deliveryCard;
    public final LayoutLandingAddressBinding carryoutCard;
    public final Button deliveryButton;
    public final Button carryoutButton;
    public final LinearLayout historyContainer;
    public final RecyclerView historyList;
    public final LayoutProgressBinding loadingLayout;

    public FragmentLandingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageBanner = (LinearLayout) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.messageCloseButton = (ImageView) bindings[3];
        this.bannerPager = (ViewPager2) bindings[4];
        // Each cast must match the view class used in the layout, otherwise construction fails
        // with a ClassCastException.
        this.motionLayout = (MotionLayout) bindings[5];
        this.deliveryToggle = (TextView) bindings[6];
        this.carryoutToggle = (TextView) bindings[7];
        this.deliveryIndicator = (View) bindings[8];
        this.carryoutIndicator = (View) bindings[9];
        this.deliveryCard = (LayoutLandingAddressBinding) bindings[10];
        // Registers each card as a contained binding, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.deliveryCard);
        this.carryoutCard = (LayoutLandingAddressBinding) bindings[11];
        setContainedBinding(this.carryoutCard);
        this.deliveryButton = (Button) bindings[12];
        this.carryoutButton = (Button) bindings[13];
        this.historyContainer = (LinearLayout) bindings[14];
        this.historyList = (RecyclerView) bindings[15];
        this.loadingLayout = (LayoutProgressBinding) bindings[16];
        setContainedBinding(this.loadingLayout);
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root view so DataBindingUtil.getBinding(root) returns this
        // instance rather than building another.
        setRootTag(root);
        // invalidateAll is empty here, so this call marks nothing dirty, the nested cards
        // included.
        invalidateAll();
    }

    /**
     * Goes through DataBindingUtil with the default component; the static type is this class even
     * when the object built for the sw600dp layout is the subclass, and both share these fields.
     */
    public static FragmentLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
