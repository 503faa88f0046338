/*
 * Inflates the landing-address layout and exposes its marker icon and its title, address and
 * distance texts as typed fields. The wide-screen subclass reuses this constructor, and with it
 * the same id table. The public constructor maps five slots, the root and ids 1 to 4, and the
 * private one casts them into fields in that order. Construction then registers the binding on the
 * root and requests a rebind, which only clears mDirtyFlags because no layout variables exist.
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

/** Binding for layout/layout_landing_address; the wide-screen variant LayoutLandingAddressSw600dpBinding extends it. */
public class LayoutLandingAddressBinding extends ViewDataBinding {
    /**
     * Static and shared with the subclass, since LayoutLandingAddressSw600dpBinding calls the
     * public constructor here rather than mapping its own ids.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marker_icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.distance_text, 4);
    }

    @NonNull
    public final ImageView markerIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView distanceText;

    private long mDirtyFlags = -1;

    public LayoutLandingAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Private, so subclasses and callers can enter only through the public constructor, which
     * builds the bindings array from sViewsWithIds first.
     */
    private LayoutLandingAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.markerIcon = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.distanceText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutLandingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_landing_address, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted, so this returns false and leaves the views untouched.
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
