/*
 * Binds the navigation view layout's thirteen text and image entries, plus an included legal-links
 * layout that has its own binding. Views are mapped into a 15-slot array, and slot 14 holds the
 * included LayoutCommerceLawsBinding instead of a view. Every binding-state call is forwarded to
 * that child: invalidateAll marks both bindings, hasPendingBindings reports either one, and
 * executeBindings runs the child's pass after clearing its own flag. No variables are declared
 * here, so the parent's own pass does no view work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/navigation_view. */
public class NavigationViewBinding extends ViewDataBinding {
    /**
     * Describes the include tags: which parent slot holds each one, the tag it carries, and the
     * slot and layout its binding goes into.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match the bindings array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits directly under the root (slot 0), and its binding lands in slot 14,
        // built from layout_commerce_laws.
        sIncludes.setIncludes(0,
            new String[] {"layout_commerce_laws"},
            new int[] {14},
            new int[] {R.layout.layout_commerce_laws});
        // Slots 1 to 13 go to the plain views; slot 14 is left for the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_item, 1);
        sViewsWithIds.put(R.id.menu_item, 2);
        sViewsWithIds.put(R.id.account_item, 3);
        sViewsWithIds.put(R.id.login_item, 4);
        sViewsWithIds.put(R.id.session_item, 5);
        sViewsWithIds.put(R.id.optional_item, 6);
        sViewsWithIds.put(R.id.info_button, 7);
        sViewsWithIds.put(R.id.contact_button, 8);
        sViewsWithIds.put(R.id.hotline_button, 9);
        sViewsWithIds.put(R.id.faq_button, 10);
        sViewsWithIds.put(R.id.rate_button, 11);
        sViewsWithIds.put(R.id.facebook_button, 12);
        sViewsWithIds.put(R.id.website_button, 13);
    }

    @NonNull
    public final TextView homeItem;
    @NonNull
    public final TextView menuItem;
    @NonNull
    public final TextView accountItem;
    @NonNull
    public final TextView loginItem;
    @NonNull
    public final TextView sessionItem;
    @NonNull
    public final TextView optionalItem;
    @NonNull
    public final TextView infoButton;
    @NonNull
    public final TextView contactButton;
    @NonNull
    public final TextView hotlineButton;
    @NonNull
    public final TextView faqButton;
    @NonNull
    public final TextView rateButton;
    @NonNull
    public final ImageView facebookButton;
    @NonNull
    public final ImageView websiteButton;
    @NonNull
    public final LayoutCommerceLawsBinding legalMenu;

    private long mDirtyFlags = -1;

    public NavigationViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root in slot 0, the thirteen views in slots 1 to 13, and the included binding
        // in slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private NavigationViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.homeItem = (TextView) bindings[1];
        this.menuItem = (TextView) bindings[2];
        this.accountItem = (TextView) bindings[3];
        this.loginItem = (TextView) bindings[4];
        this.sessionItem = (TextView) bindings[5];
        this.optionalItem = (TextView) bindings[6];
        this.infoButton = (TextView) bindings[7];
        this.contactButton = (TextView) bindings[8];
        this.hotlineButton = (TextView) bindings[9];
        this.faqButton = (TextView) bindings[10];
        this.rateButton = (TextView) bindings[11];
        this.facebookButton = (ImageView) bindings[12];
        this.websiteButton = (ImageView) bindings[13];
        // Slot 14 holds the binding object mapBindings created for the include, not a View, which
        // is why this cast targets a binding class.
        this.legalMenu = (LayoutCommerceLawsBinding) bindings[14];
        // Marks legalMenu as contained in this binding, so the library treats it as part of this
        // one and not as a standalone binding.
        setContainedBinding(this.legalMenu);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.navigation_view, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too; without this, the rebind that follows would not refresh
        // the included views.
        legalMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When nothing is pending here, the answer still depends on the included layout's state.
        return legalMenu.hasPendingBindings();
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
        // Runs the child's pending bindings as part of this pass, even when this binding itself
        // had nothing to do.
        executeBindingsOn(legalMenu);
    }
}
