/*
 * Holds the views of the checkout product card plus a nested quantity binding. The views are a
 * container, images, four badges, name and description texts, a party-cut checkbox, old and
 * current prices and a customize button. mapBindings fills a twenty-slot array: slot 0 is the
 * root, slots 1 to 18 come from the id table, and slot 19 is the included quantity layout. The
 * private constructor casts each slot and registers slot 19 as a contained binding. Other layouts
 * embed this card, and since it declares no variables, all update hooks are empty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_product_checkout: the views read by ListItemProductCheckoutBinding (cardPizza), ContentProductSelectionDealsBinding (productItem). */
public class ContentProductCheckoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized 20 to match the binding count. setIncludes(0, ...) places the
        // view_quantity inclusion under the root (slot 0) and stores it at slot 19, after every id
        // slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
            new String[] {"view_quantity"},
            new int[] {19},
            new int[] {R.layout.view_quantity});
        // Ids take slots 1 to 18 as numbered here and the include takes 19, so a new id needs a
        // slot that clashes with neither, plus a matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_container, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.image_half, 3);
        sViewsWithIds.put(R.id.img_product, 4);
        sViewsWithIds.put(R.id.img_new, 5);
        sViewsWithIds.put(R.id.img_vegetarian, 6);
        sViewsWithIds.put(R.id.img_spicy, 7);
        sViewsWithIds.put(R.id.img_fasting, 8);
        sViewsWithIds.put(R.id.tv_pizza_name, 9);
        sViewsWithIds.put(R.id.txt_product_name, 10);
        sViewsWithIds.put(R.id.dough_description, 11);
        sViewsWithIds.put(R.id.txt_size_and_pan, 12);
        sViewsWithIds.put(R.id.tv_pizza_description, 13);
        sViewsWithIds.put(R.id.txt_description, 14);
        sViewsWithIds.put(R.id.party_cut_checkbox, 15);
        sViewsWithIds.put(R.id.tv_old_price, 16);
        sViewsWithIds.put(R.id.tv_current_price, 17);
        sViewsWithIds.put(R.id.btn_customize, 18);
    }

    public final LinearLayout productContainer;
    public final ImageView image;
    public final ImageView imageHalf;
    public final ImageView imgProduct;
    public final ImageView imgNew;
    public final ImageView imgVegetarian;
    public final ImageView imgSpicy;
    public final ImageView imgFasting;
    public final TextView tvPizzaName;
    public final TextView txtProductName;
    public final TextView doughDescription;
    public final TextView txtSizeAndPan;
    public final TextView tvPizzaDescription;
    public final TextView txtDescription;
    public final CheckBox partyCutCheckbox;
    public final TextView tvOldPrice;
    public final TextView tvCurrentPrice;
    public final Button btnCustomize;
    public final ViewQuantityBinding qCheckoutPizza;

    public ContentProductCheckoutBinding(DataBindingComponent bindingComponent, View root) {
        // 20 = root + 18 ids + 1 include, and every index used above must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ContentProductCheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productContainer = (LinearLayout) bindings[1];
        this.image = (ImageView) bindings[2];
        this.imageHalf = (ImageView) bindings[3];
        this.imgProduct = (ImageView) bindings[4];
        this.imgNew = (ImageView) bindings[5];
        this.imgVegetarian = (ImageView) bindings[6];
        this.imgSpicy = (ImageView) bindings[7];
        this.imgFasting = (ImageView) bindings[8];
        this.tvPizzaName = (TextView) bindings[9];
        this.txtProductName = (TextView) bindings[10];
        this.doughDescription = (TextView) bindings[11];
        this.txtSizeAndPan = (TextView) bindings[12];
        this.tvPizzaDescription = (TextView) bindings[13];
        this.txtDescription = (TextView) bindings[14];
        // The checkbox is exposed as a plain view. Its checked state is not bound to anything
        // here, so callers read and set it themselves.
        this.partyCutCheckbox = (CheckBox) bindings[15];
        this.tvOldPrice = (TextView) bindings[16];
        this.tvCurrentPrice = (TextView) bindings[17];
        this.btnCustomize = (Button) bindings[18];
        this.qCheckoutPizza = (ViewQuantityBinding) bindings[19];
        // After this call, executePendingBindings on qCheckoutPizza is forwarded to this container
        // binding instead of running on its own.
        setContainedBinding(this.qCheckoutPizza);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentProductCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A mapped id that is absent from the inflated tree leaves its slot null, so the matching
        // field is null rather than the cast failing.
        return inflateInternal(inflater, R.layout.content_product_checkout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
