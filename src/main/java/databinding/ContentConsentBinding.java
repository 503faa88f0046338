/*
 * Exposes the consent section's title, progress bar, content container and list as final fields,
 * each resolved once by view id. The public constructor runs mapBindings into a five-slot array.
 * The private constructor casts slots 1 to 4 into the fields, clears the root's tag and stores
 * this binding on the root. With no variables, the binding never toggles the progress bar or
 * content itself, so callers switch between them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/content_consent: the views read by CheckoutDialogFragment (consentSection). */
public class ContentConsentBinding extends ViewDataBinding {
    /**
     * Slots follow the order of the puts: title at 1, consent_progress at 2, consent_content at 3
     * and consent_list at 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.consent_progress, 2);
        sViewsWithIds.put(R.id.consent_content, 3);
        sViewsWithIds.put(R.id.consent_list, 4);
    }

    public final TextView title;
    public final ProgressBar consentProgress;
    public final LinearLayout consentContent;
    public final RecyclerView consentList;

    public ContentConsentBinding(DataBindingComponent bindingComponent, View root) {
        // Length 5 is the root slot plus four id slots; null means the layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ContentConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        // The cast expects a ProgressBar under consent_progress, and a mismatch fails while the
        // binding is built.
        this.consentProgress = (ProgressBar) bindings[2];
        this.consentContent = (LinearLayout) bindings[3];
        this.consentList = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This class overrides invalidateAll as empty, so the call leaves every view as inflated.
        invalidateAll();
    }

    public static ContentConsentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_consent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // No variables are declared, so every id is rejected with false.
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
