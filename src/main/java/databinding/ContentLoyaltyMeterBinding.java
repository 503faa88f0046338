/*
 * Wraps the loyalty meter layout's root so it can be obtained as a LinearLayout. No child views
 * are mapped, so callers reach inner views through the root themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/content_loyalty_meter: the views read by ProfileLoyaltyMeterFragment (progressLayout.root, where PointsIndicator finds R.id.progressText). */
public class ContentLoyaltyMeterBinding extends ViewDataBinding {
    public ContentLoyaltyMeterBinding(DataBindingComponent bindingComponent, View root) {
        // One slot with no includes and no id table, so mapBindings records only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ContentLoyaltyMeterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll does nothing here, so construction ends with nothing pending.
        invalidateAll();
    }

    public static ContentLoyaltyMeterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_loyalty_meter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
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
