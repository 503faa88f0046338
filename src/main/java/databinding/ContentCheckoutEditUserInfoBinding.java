/*
 * Binds the edit-user-info form: three text input layouts, a country picker view, a country code
 * text, and an included comments layout exposed as its own binding. The static block records both
 * the id slots and the include, so one mapBindings pass fills all seven slots. Slot 6 arrives as a
 * ContentCommentsBinding rather than a plain view, and the constructor registers it as a child of
 * this binding. No variables are declared, so every update hook is empty or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/content_checkout_edit_user_info: the views read by CheckoutEditUserInfoFragment (content). */
public class ContentCheckoutEditUserInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the binding array length. setIncludes with index 0 places the include
        // directly under the root view in slot 0. The included content_comments layout gets slot
        // 6, so slots 1 to 5 stay free for the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"content_comments"},
            new int[] {6},
            new int[] {R.layout.content_comments});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_name_input, 1);
        sViewsWithIds.put(R.id.last_name_input, 2);
        sViewsWithIds.put(R.id.country_picker_button, 3);
        sViewsWithIds.put(R.id.country_code_text, 4);
        sViewsWithIds.put(R.id.phone_input, 5);
    }

    public final TextInputLayout firstNameInput;
    public final TextInputLayout lastNameInput;
    public final View countryPickerButton;
    public final TextView countryCodeText;
    public final TextInputLayout phoneInput;
    public final ContentCommentsBinding notes;

    public ContentCheckoutEditUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Passing sIncludes makes mapBindings build a ContentCommentsBinding for the include and
        // store it in slot 6, instead of a bare view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContentCheckoutEditUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstNameInput = (TextInputLayout) bindings[1];
        this.lastNameInput = (TextInputLayout) bindings[2];
        // Typed as View, so the view under country_picker_button may be any widget type without
        // failing the cast.
        this.countryPickerButton = (View) bindings[3];
        this.countryCodeText = (TextView) bindings[4];
        this.phoneInput = (TextInputLayout) bindings[5];
        this.notes = (ContentCommentsBinding) bindings[6];
        // Marks notes as contained in this binding, so the library treats the included binding as
        // a child of this one; it must come after the field is assigned.
        setContainedBinding(this.notes);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCheckoutEditUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.content_checkout_edit_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
