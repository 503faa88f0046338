/*
 * Wraps an inflated game screen: a wheel image and its pointer, a material code input, and three
 * buttons for submitting, rules and page details. One mapBindings pass fills a seven-slot array by
 * view id, and the private constructor casts slots 1 to 6 into final fields in the same order. The
 * binding declares no variables, so every update hook returns false or does nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_game: the views read by GameFragment. */
public class FragmentGameBinding extends ViewDataBinding {
    /**
     * Six ids map to slots 1 to 6; for example, game_rules_button goes to 5 and is read as
     * bindings[5] into gameRulesButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wheel_image, 1);
        sViewsWithIds.put(R.id.wheel_pointer, 2);
        sViewsWithIds.put(R.id.code_input, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.game_rules_button, 5);
        sViewsWithIds.put(R.id.page_details_button, 6);
    }

    public final ImageView wheelImage;
    public final ImageView wheelPointer;
    public final TextInputLayout codeInput;
    public final Button submitButton;
    public final Button gameRulesButton;
    public final Button pageDetailsButton;

    public FragmentGameBinding(DataBindingComponent bindingComponent, View root) {
        // Seven is the root slot plus the six ids above; a missing id leaves its field null rather
        // than failing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.wheelImage = (ImageView) bindings[1];
        this.wheelPointer = (ImageView) bindings[2];
        this.codeInput = (TextInputLayout) bindings[3];
        this.submitButton = (Button) bindings[4];
        this.gameRulesButton = (Button) bindings[5];
        this.pageDetailsButton = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // The super call passes 0 local fields, so no observable is registered and there is no
        // change for this method to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
