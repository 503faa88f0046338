/*
 * Gives typed access to the close icon, WebView and ProgressBar of fragment_bottom_sheet_web_view
 * and binds no data. mapBindings fills four slots, root at 0 and the ids at 1 to 3, and the
 * private constructor casts each slot into its final field before clearing the root's tag and
 * storing this binding on it. Loading pages and showing or hiding the progress bar are left to
 * whoever holds these fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_bottom_sheet_web_view: the views read by WebViewBottomSheetFragment (as WebViewBottomSheetBinding). */
public class FragmentBottomSheetWebViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    public final ImageView closeButton;
    public final WebView webView;
    public final ProgressBar loadingView;

    public FragmentBottomSheetWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: one past the highest id slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentBottomSheetWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        // The WebView was already created by inflation; this class only keeps a reference and
        // configures nothing on it.
        this.webView = (WebView) bindings[2];
        this.loadingView = (ProgressBar) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBottomSheetWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_bottom_sheet_web_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // The layout declares no variables, so every id is refused.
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
