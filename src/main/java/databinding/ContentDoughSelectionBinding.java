/*
 * Exposes the dough selection layout's size container and button, a toggle row with its selection
 * text, two arrow images, and the dough list as final fields, each resolved once by id. The public
 * constructor fills an eight-slot array from the root view. The private constructor then casts
 * each slot into its field and registers the binding on the root. No variables are declared, so
 * every update hook is empty or returns false, and callers drive visibility, text and the list.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_dough_selection: the views read by HalfAndHalfDialogFragment (halfDetails.doughSelection), ProductDetailsDialogFragment (content.doughSection). */
public class ContentDoughSelectionBinding extends ViewDataBinding {
    /**
     * Seven ids take slots 1 to 7 in the order put below, and each slot must match its cast in the
     * private constructor. For example, dough_recycler at 7 is read as a RecyclerView from
     * bindings[7].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sizes_container, 1);
        sViewsWithIds.put(R.id.size_button, 2);
        sViewsWithIds.put(R.id.toggle_button, 3);
        sViewsWithIds.put(R.id.selections, 4);
        sViewsWithIds.put(R.id.arrow, 5);
        sViewsWithIds.put(R.id.chevron, 6);
        sViewsWithIds.put(R.id.dough_recycler, 7);
    }

    public final LinearLayout sizesContainer;
    public final Button sizeButton;
    public final LinearLayout toggleButton;
    public final TextView selections;
    public final ImageView arrow;
    public final ImageView chevron;
    public final RecyclerView doughRecycler;

    public ContentDoughSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Length 8 is the root slot plus seven id slots; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ContentDoughSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sizesContainer = (LinearLayout) bindings[1];
        this.sizeButton = (Button) bindings[2];
        // toggle_button is cast to LinearLayout, not Button, so the view under that id must be a
        // LinearLayout or construction fails.
        this.toggleButton = (LinearLayout) bindings[3];
        this.selections = (TextView) bindings[4];
        this.arrow = (ImageView) bindings[5];
        this.chevron = (ImageView) bindings[6];
        this.doughRecycler = (RecyclerView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentDoughSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates content_dough_selection through the library with the default component, which
        // builds this binding for the new root. attachToRoot decides whether the view is added to
        // root.
        return inflateInternal(inflater, R.layout.content_dough_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False in every case, because executeBindings has no work to queue.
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
