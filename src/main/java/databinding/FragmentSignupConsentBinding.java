/*
 * Binds the sign-up consent screen's layout to seven typed views. A static table gives each view
 * id a slot from 1 to 7, mapBindings fills an 8-slot array from the root, and the private
 * constructor casts each slot into its field. With no variables and no includes, the binding cycle
 * is a single dirty bit that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_signup_consent. */
public class FragmentSignupConsentBinding extends ViewDataBinding {
    /**
     * Slot numbers here and the casts in the private constructor must agree:
     * R.id.consents_recycler_view is slot 4 and becomes the RecyclerView consentsRecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.loyalty_icon, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.consents_recycler_view, 4);
        sViewsWithIds.put(R.id.ref_code_input, 5);
        sViewsWithIds.put(R.id.referral_text, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }

    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final ImageView loyaltyIcon;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final RecyclerView consentsRecyclerView;
    @NonNull
    public final TextInputLayout refCodeInput;
    @NonNull
    public final TextView referralText;
    @NonNull
    public final Button confirmButton;

    private long mDirtyFlags = -1;

    public FragmentSignupConsentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is slot 0 for the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSignupConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerView = (LinearLayout) bindings[1];
        this.loyaltyIcon = (ImageView) bindings[2];
        this.titleTextView = (TextView) bindings[3];
        this.consentsRecyclerView = (RecyclerView) bindings[4];
        this.refCodeInput = (TextInputLayout) bindings[5];
        this.referralText = (TextView) bindings[6];
        this.confirmButton = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so a fresh binding reports pending bindings until
        // executeBindings runs once.
        invalidateAll();
    }

    @NonNull
    public static FragmentSignupConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_signup_consent, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variableId is refused, because this layout declares none.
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
    }
}
