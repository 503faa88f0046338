/*
 * Holds four splash views found by id. The static table maps static_splash_view, video_container,
 * player_view and video_overlay to slots 1 through 4, mapBindings fills five slots with the root
 * at 0, and the constructor casts each slot into a final field. With no includes, variables or
 * expressions, every binding hook is a no-op or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import com.quavebex.dominos.R;

/** Binding for layout/activity_splash: the views read by SplashActivity. The mapper builds ActivitySplashBinding2 or ActivitySplashSw600dpBinding, which extend this class. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Maps layout ids to slots; index 0 stays reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.static_splash_view, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.player_view, 3);
        sViewsWithIds.put(R.id.video_overlay, 4);
    }

    public final ImageView staticSplashView;
    public final FrameLayout videoContainer;
    public final PlayerView playerView;
    public final View videoOverlay;

    protected ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Protected, so only subclasses can construct it; maps five slots with no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Zero local fields, so no observables are registered.
     */
    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.staticSplashView = (ImageView) bindings[1];
        this.videoContainer = (FrameLayout) bindings[2];
        // player_view is assigned slot 3, so bindings[3] is cast to PlayerView; any other view
        // type under that id would throw ClassCastException.
        this.playerView = (PlayerView) bindings[3];
        this.videoOverlay = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared above; setRootTag lets DataBindingUtil.getBinding
        // return this binding.
        setRootTag(root);
        // This call does nothing, since invalidateAll is empty.
        invalidateAll();
    }

    /**
     * The return type is this abstract class; the concrete instance comes from inflateInternal
     * with the default component.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound, so nothing is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False reports that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
