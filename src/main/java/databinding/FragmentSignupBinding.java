/*
 * Binds the sign-up screen's layout to typed views and to one nested binding for an included
 * social-login layout. A static include table and an id table drive mapBindings, which returns 31
 * slots: slot 0 is the root, 1 to 29 are plain views and 30 holds the included layout's own
 * binding. The dirty-flag cycle is that of a layout without variables, but invalidateAll,
 * hasPendingBindings and executeBindings each pass through to socialLogin. As a result, the parent
 * and the included layout are marked, checked and rebound together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_signup; the wide-screen variant FragmentSignupSw600dpBinding extends it. */
public class FragmentSignupBinding extends ViewDataBinding {
    /**
     * Describes the layouts included by this one; it is sized to the same 31 slots as the bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The 0 places the include inside the view in slot 0, the root. The include tagged
        // "content_social_type" goes into slot 30 and is inflated from
        // R.layout.content_social_type, which is why bindings[30] is a ContentSocialTypeBinding
        // and not a View.
        sIncludes.setIncludes(0,
            new String[] {"content_social_type"},
            new int[] {30},
            new int[] {R.layout.content_social_type});
        // Plain views take slots 1 to 29; slot 30 already belongs to the include, so no id here
        // may reuse it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.siv_refresh, 3);
        sViewsWithIds.put(R.id.siv_loyalty_icon, 4);
        sViewsWithIds.put(R.id.consent_header, 5);
        sViewsWithIds.put(R.id.consent_container, 6);
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
        sViewsWithIds.put(R.id.first_name_input, 8);
        sViewsWithIds.put(R.id.last_name_input, 9);
        sViewsWithIds.put(R.id.email_input, 10);
        sViewsWithIds.put(R.id.country_code, 11);
        sViewsWithIds.put(R.id.country_code_button, 12);
        sViewsWithIds.put(R.id.mobile_input, 13);
        sViewsWithIds.put(R.id.mobile_number_edit_text, 14);
        sViewsWithIds.put(R.id.acf_description, 15);
        sViewsWithIds.put(R.id.birthday_input, 16);
        sViewsWithIds.put(R.id.tiet_state_name, 17);
        sViewsWithIds.put(R.id.password_input, 18);
        sViewsWithIds.put(R.id.password_verify_input, 19);
        sViewsWithIds.put(R.id.tv_length, 20);
        sViewsWithIds.put(R.id.tv_case, 21);
        sViewsWithIds.put(R.id.til_confirm_password, 22);
        sViewsWithIds.put(R.id.loyalty_section, 23);
        sViewsWithIds.put(R.id.sActivities, 24);
        sViewsWithIds.put(R.id.sTopPanel, 25);
        sViewsWithIds.put(R.id.sViewPanel, 26);
        sViewsWithIds.put(R.id.tc_checkbox, 27);
        sViewsWithIds.put(R.id.acb_sign_up, 28);
        sViewsWithIds.put(R.id.tv_login, 29);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView sivRefresh;
    @NonNull
    public final ImageView sivLoyaltyIcon;
    @NonNull
    public final LinearLayout consentHeader;
    @NonNull
    public final FrameLayout consentContainer;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextInputLayout firstNameInput;
    @NonNull
    public final TextInputLayout lastNameInput;
    @NonNull
    public final TextInputLayout emailInput;
    @NonNull
    public final TextView countryCode;
    @NonNull
    public final ImageView countryCodeButton;
    @NonNull
    public final TextInputLayout mobileInput;
    @NonNull
    public final TextInputEditText mobileNumberEditText;
    @NonNull
    public final TextView acfDescription;
    @NonNull
    public final TextInputLayout birthdayInput;
    @NonNull
    public final TextInputEditText tietStateName;
    @NonNull
    public final TextInputLayout passwordInput;
    @NonNull
    public final TextInputLayout passwordVerifyInput;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final TextView tvCase;
    @NonNull
    public final TextView tilConfirmPassword;
    @NonNull
    public final ConstraintLayout loyaltySection;
    @NonNull
    public final ImageView sActivities;
    @NonNull
    public final ImageView sTopPanel;
    @NonNull
    public final ImageView sViewPanel;
    @NonNull
    public final CheckBox tcCheckbox;
    @NonNull
    public final AppCompatButton acbSignUp;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final ContentSocialTypeBinding socialLogin;

    /**
     * Tracks only this layout: -1 on creation, then 1 after the constructor, while socialLogin
     * keeps its own flags.
     */
    private long mDirtyFlags = -1;

    public FragmentSignupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 covers the root in slot 0 plus slots 1 to 30; passing sIncludes is what makes
        // mapBindings put a nested binding, not a view, in slot 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentSignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.sivRefresh = (ImageView) bindings[3];
        this.sivLoyaltyIcon = (ImageView) bindings[4];
        this.consentHeader = (LinearLayout) bindings[5];
        this.consentContainer = (FrameLayout) bindings[6];
        this.nestedScrollView = (NestedScrollView) bindings[7];
        this.firstNameInput = (TextInputLayout) bindings[8];
        this.lastNameInput = (TextInputLayout) bindings[9];
        this.emailInput = (TextInputLayout) bindings[10];
        this.countryCode = (TextView) bindings[11];
        this.countryCodeButton = (ImageView) bindings[12];
        this.mobileInput = (TextInputLayout) bindings[13];
        this.mobileNumberEditText = (TextInputEditText) bindings[14];
        this.acfDescription = (TextView) bindings[15];
        this.birthdayInput = (TextInputLayout) bindings[16];
        this.tietStateName = (TextInputEditText) bindings[17];
        this.passwordInput = (TextInputLayout) bindings[18];
        this.passwordVerifyInput = (TextInputLayout) bindings[19];
        this.tvLength = (TextView) bindings[20];
        this.tvCase = (TextView) bindings[21];
        // tilConfirmPassword is read as a TextView, unlike the TextInputLayout inputs around it,
        // so the view with that id must be a TextView or construction throws ClassCastException.
        this.tilConfirmPassword = (TextView) bindings[22];
        this.loyaltySection = (ConstraintLayout) bindings[23];
        this.sActivities = (ImageView) bindings[24];
        this.sTopPanel = (ImageView) bindings[25];
        this.sViewPanel = (ImageView) bindings[26];
        this.tcCheckbox = (CheckBox) bindings[27];
        this.acbSignUp = (AppCompatButton) bindings[28];
        this.tvLogin = (TextView) bindings[29];
        this.socialLogin = (ContentSocialTypeBinding) bindings[30];
        // Ties socialLogin to this binding as its container. The field must already be assigned
        // here because invalidateAll, called below, calls into socialLogin.
        setContainedBinding(this.socialLogin);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the binding for R.layout.fragment_signup; the instance may be
        // this class or a subclass such as the sw600dp one.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_signup, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // This layout and the included one are both marked dirty before this binding requests its
        // rebind.
        socialLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent's own flag is checked first. Only when it is clean does the answer come from
        // socialLogin, so a change pending in the included layout alone still reports true. For
        // example, after executeBindings sets mDirtyFlags to 0, a later socialLogin.invalidateAll
        // makes this return true.
        return socialLogin.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is forwarded to socialLogin either, so a variable set on this binding never
        // reaches the included layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings after clearing this layout's flag, so the
        // parent's own (empty) work finishes before the child's.
        executeBindingsOn(socialLogin);
    }
}
