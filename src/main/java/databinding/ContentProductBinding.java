/*
 * Maps the product card's image, half image, four badges, name, description, price and two buttons
 * into typed fields. mapBindings fills a twelve-slot array, with the root at slot 0 and each id's
 * slot taken from sViewsWithIds. The private constructor casts slots 1 to 11 in order. Other
 * bindings embed this layout and receive an instance of this class as a contained binding; its own
 * hooks do nothing because it declares no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_product: the views read by ProductMenuAdapter (content), ContentProductSelectionBinding (productItem). */
public class ContentProductBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids take slots 1 to 11; the array size 12 in the constructor is this count plus
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.image_half, 2);
        sViewsWithIds.put(R.id.new_badge, 3);
        sViewsWithIds.put(R.id.vegetarian_badge, 4);
        sViewsWithIds.put(R.id.spicy_badge, 5);
        sViewsWithIds.put(R.id.fasting_badge, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.button, 10);
        sViewsWithIds.put(R.id.edit_button, 11);
    }

    public final ImageView image;
    public final ImageView imageHalf;
    public final ImageView newBadge;
    public final ImageView vegetarianBadge;
    public final ImageView spicyBadge;
    public final ImageView fastingBadge;
    public final TextView name;
    public final TextView description;
    public final TextView price;
    public final Button button;
    public final Button editButton;

    public ContentProductBinding(DataBindingComponent bindingComponent, View root) {
        // Includes are null because this layout nests no other bound layout, although it is itself
        // nested by others.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ContentProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.imageHalf = (ImageView) bindings[2];
        this.newBadge = (ImageView) bindings[3];
        this.vegetarianBadge = (ImageView) bindings[4];
        this.spicyBadge = (ImageView) bindings[5];
        this.fastingBadge = (ImageView) bindings[6];
        this.name = (TextView) bindings[7];
        this.description = (TextView) bindings[8];
        this.price = (TextView) bindings[9];
        this.button = (Button) bindings[10];
        this.editButton = (Button) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless the app has set one.
        return inflateInternal(inflater, R.layout.content_product, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
