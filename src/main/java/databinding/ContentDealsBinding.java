/*
 * Exposes the deals layout's info container, title, description and terms texts, and steps list as
 * final fields, each found once by id when built. A single mapBindings pass fills a six-slot array
 * from the root view. The private constructor casts slots 1 to 5 into the fields and registers the
 * binding on the root. The layout declares no variables, so every data-binding hook here does
 * nothing, and callers fill the texts and list directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_deals: the views read by DealsDialogFragment (content). */
public class ContentDealsBinding extends ViewDataBinding {
    /**
     * The slot numbers 1 to 5 are the array indexes the private constructor reads. For example,
     * steps_recycler is put at 5 and read as a RecyclerView from bindings[5].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.terms_text, 4);
        sViewsWithIds.put(R.id.steps_recycler, 5);
    }

    public final LinearLayout infoLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView termsText;
    public final RecyclerView stepsRecycler;

    public ContentDealsBinding(DataBindingComponent bindingComponent, View root) {
        // Length 6 is one root slot plus five id slots; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ContentDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoLayout = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.termsText = (TextView) bindings[4];
        // The cast requires a RecyclerView under steps_recycler; any other view type throws
        // ClassCastException.
        this.stepsRecycler = (RecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentDealsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Builds the view from content_deals using the default component. attachToRoot decides
        // whether the inflated view is added to root.
        return inflateInternal(inflater, R.layout.content_deals, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // The layout declares no variables, so every id is rejected with false.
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
