package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_suggestion. */
public class ListItemSuggestionBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 hold the image, name and button, and slot 0 the root, hence 4 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_item_image, 1);
        sViewsWithIds.put(R.id.checkout_item_name, 2);
        sViewsWithIds.put(R.id.add_now_button, 3);
    }

    @NonNull
    public final ImageView checkoutItemImage;
    @NonNull
    public final TextView checkoutItemName;
    @NonNull
    public final Button addNowButton;

    private long mDirtyFlags = -1;

    public ListItemSuggestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkoutItemImage = (ImageView) bindings[1];
        this.checkoutItemName = (TextView) bindings[2];
        // Throws ClassCastException during construction if the view with this id is not a Button.
        this.addNowButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last in the constructor, after all fields are set and the root carries this
        // binding.
        invalidateAll();
    }

    @NonNull
    public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_suggestion, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets the single dirty bit and defers the work to the scheduled executeBindings pass.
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
        // Returns false for every id; no variable is declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags ends the pass; there are no view properties to write.
            mDirtyFlags = 0;
        }
    }
}
