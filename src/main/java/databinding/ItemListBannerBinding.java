/*
 * Wraps one inflated banner item, so its image is reached through a field rather than a lookup per
 * use. The public constructor has mapBindings put the root in slot 0 and the banner image in slot
 * 1. The private constructor casts slot 1 into bannerImage, and inflate builds an instance with
 * the default binding component. With no variables or observed fields, invalidateAll and
 * executeBindings do nothing, and hasPendingBindings is always false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/item_list_banner: the banner image a banner page shows (banner.BannerAdapter). */
public class ItemListBannerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image, 1);
    }

    public final ImageView bannerImage;

    public ItemListBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, 0 for the root and 1 for banner_image; an id added at slot 2 would need this
        // count raised to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemListBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerImage = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemListBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding created for it, typed as
        // this class.
        return inflateInternal(inflater, R.layout.item_list_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
