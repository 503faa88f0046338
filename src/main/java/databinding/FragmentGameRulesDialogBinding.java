/*
 * Wraps an inflated game-rules dialog, exposing its close icon, a recycler view and a rules text
 * view as final fields. The public constructor collects the three views by id with mapBindings,
 * and the private constructor copies slots 1 to 3 into the fields. It then clears the root's
 * layout tag and tags the root with this binding. Nothing is bound from data, so the overrides are
 * empty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_game_rules_dialog: the views read by GameRulesDialog (as GameRulesDialogBinding). */
public class FragmentGameRulesDialogBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.rules_text, 3);
    }

    public final ImageView closeButton;
    /**
     * The list is only exposed here; nothing in this binding sets its adapter or layout manager.
     */
    public final RecyclerView recyclerView;
    public final TextView rulesText;

    public FragmentGameRulesDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentGameRulesDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rulesText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGameRulesDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns this class, built from the layout's root tag, with its fields already set.
        return inflateInternal(inflater, R.layout.fragment_game_rules_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
