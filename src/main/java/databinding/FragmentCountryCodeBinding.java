/*
 * Wraps an inflated country-code screen so code reaches its header cancel icon, search field,
 * empty view text and country list through final fields rather than repeated view lookups. The
 * public constructor walks the view tree once with mapBindings and hands the resulting array to
 * the private constructor, which copies each slot into its field. The layout declares no variables
 * or observables, so every binding hook below does nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_country_code: the views read by CountryCodesFragment (as FragmentCountryCodesBinding). */
public class FragmentCountryCodeBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is the root, and each value here
     * must equal the index the private constructor reads; for example, country_list goes to slot
     * 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cancel_button, 1);
        sViewsWithIds.put(R.id.country_search_bar, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.country_list, 4);
    }

    public final ImageView headerCancelButton;
    public final EditText countrySearchBar;
    public final TextView emptyView;
    public final RecyclerView countryList;

    public FragmentCountryCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 5 is one past the highest slot. A listed id that is missing from the
        // layout leaves its slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentCountryCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerCancelButton = (ImageView) bindings[1];
        this.countrySearchBar = (EditText) bindings[2];
        this.emptyView = (TextView) bindings[3];
        this.countryList = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCountryCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_country_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
