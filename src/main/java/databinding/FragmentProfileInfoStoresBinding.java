/*
 * Abstract base that owns the close and map buttons for the store-info screen. Its protected
 * constructor runs mapBindings with a 3-slot array, so concrete subclasses get both fields just by
 * calling super with the root view. inflate is typed to this base, and because the class is
 * abstract, the object it returns is always a subclass instance.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_info_stores. Abstract: the mapper builds FragmentProfileInfoStoresBinding2 or FragmentProfileInfoStoresSw600dpBinding; screens name this type. */
public abstract class FragmentProfileInfoStoresBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.map_btn, 2);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView mapBtn;

    private long mDirtyFlags = -1;

    /**
     * Protected because the class is abstract; it is the only way in for subclasses, and it fills
     * both fields before any subclass constructor body runs.
     */
    protected FragmentProfileInfoStoresBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentProfileInfoStoresBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.mapBtn = (ImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileInfoStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this abstract type, so callers hold any subclass binding
        // without knowing which one it is.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_info_stores, root, attachToRoot);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; neither button carries a bound value.
            mDirtyFlags = 0;
        }
    }
}
