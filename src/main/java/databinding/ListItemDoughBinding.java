/*
 * Binds a dough list row's size image, name and description texts, selection checkbox, and a frame
 * layout named disable_container to typed fields. The public constructor maps the row once into a
 * six-slot array. The private constructor casts slots 1 to 5 and registers the binding on the
 * root. Since the layout binds no expressions, rebinding only clears the dirty flag that
 * invalidateAll sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/list_item_dough. */
public class ListItemDoughBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root, so these five ids take slots 1 to 5 in the order listed.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.size_image, 1);
        sViewsWithIds.put(R.id.size_name, 2);
        sViewsWithIds.put(R.id.size_description, 3);
        sViewsWithIds.put(R.id.size_selected, 4);
        sViewsWithIds.put(R.id.disable_container, 5);
    }

    @NonNull
    public final ImageView sizeImage;
    @NonNull
    public final TextView sizeName;
    @NonNull
    public final TextView sizeDescription;
    @NonNull
    public final CheckBox sizeSelected;
    @NonNull
    public final FrameLayout disableContainer;

    /**
     * It holds -1 until the constructor's invalidateAll sets 0x1, then 0 after executeBindings. It
     * is always accessed under this binding's monitor.
     */
    private long mDirtyFlags = -1;

    public ListItemDoughBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ListItemDoughBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sizeImage = (ImageView) bindings[1];
        this.sizeName = (TextView) bindings[2];
        this.sizeDescription = (TextView) bindings[3];
        // The view under size_selected must be a CheckBox, or this cast fails while the binding is
        // built.
        this.sizeSelected = (CheckBox) bindings[4];
        this.disableContainer = (FrameLayout) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemDoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_dough, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag.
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
        // Returns false because nothing is observed, so field changes never mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
