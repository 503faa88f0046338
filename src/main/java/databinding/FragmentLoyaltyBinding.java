/*
 * Exposes the loyalty screen's views: a close button, placeholder and enrolment sections, a
 * sign-in label, birthday and phone inputs, a country chip with a chevron, a privacy switch, terms
 * text and a submit button. With no included layouts, the constructor pair has
 * ViewDataBinding.mapBindings locate 15 views by id into a 16-slot array and assigns them to final
 * fields. Nothing is bound from variables, so the rebinding overrides do nothing.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_loyalty: the views read by LoyaltyFragment (as LoyaltyBinding). */
public class FragmentLoyaltyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot, close_button to 1 through submit_button to 15; slot 0 is
        // kept for the root, which mapBindings finds by its layout tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.placeholder_section, 2);
        sViewsWithIds.put(R.id.sign_in_label, 3);
        sViewsWithIds.put(R.id.enrol_section, 4);
        sViewsWithIds.put(R.id.page, 5);
        sViewsWithIds.put(R.id.collect_info, 6);
        sViewsWithIds.put(R.id.birthday_input, 7);
        sViewsWithIds.put(R.id.birthday_form_input, 8);
        sViewsWithIds.put(R.id.chip_country, 9);
        sViewsWithIds.put(R.id.chevron, 10);
        sViewsWithIds.put(R.id.mobile_input, 11);
        sViewsWithIds.put(R.id.phone_form_input, 12);
        sViewsWithIds.put(R.id.privacy_switch, 13);
        sViewsWithIds.put(R.id.terms_label, 14);
        sViewsWithIds.put(R.id.submit_button, 15);
    }

    public final ImageView closeButton;
    public final LinearLayout placeholderSection;
    public final TextView signInLabel;
    public final LinearLayout enrolSection;
    public final TextView page;
    public final TextView collectInfo;
    public final TextInputLayout birthdayInput;
    public final TextInputEditText birthdayFormInput;
    public final TextView chipCountry;
    public final ImageView chevron;
    public final TextInputLayout mobileInput;
    public final TextInputEditText phoneFormInput;
    public final SwitchCompat privacySwitch;
    public final TextView termsLabel;
    public final Button submitButton;

    public FragmentLoyaltyBinding(DataBindingComponent bindingComponent, View root) {
        // null for the includes because this layout nests no other binding; 16 is one more than
        // the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentLoyaltyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.placeholderSection = (LinearLayout) bindings[2];
        this.signInLabel = (TextView) bindings[3];
        this.enrolSection = (LinearLayout) bindings[4];
        this.page = (TextView) bindings[5];
        this.collectInfo = (TextView) bindings[6];
        // Slot 7 holds a Material TextInputLayout and slot 8 a TextInputEditText; the same pairing
        // repeats at 11 and 12 for the phone fields.
        this.birthdayInput = (TextInputLayout) bindings[7];
        this.birthdayFormInput = (TextInputEditText) bindings[8];
        this.chipCountry = (TextView) bindings[9];
        this.chevron = (ImageView) bindings[10];
        this.mobileInput = (TextInputLayout) bindings[11];
        this.phoneFormInput = (TextInputEditText) bindings[12];
        this.privacySwitch = (SwitchCompat) bindings[13];
        this.termsLabel = (TextView) bindings[14];
        this.submitButton = (Button) bindings[15];
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so a later DataBindingUtil lookup of that view returns
        // it instead of creating a new one.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal hands the layout id and the default component on to DataBindingUtil;
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return inflateInternal(inflater, R.layout.fragment_loyalty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
