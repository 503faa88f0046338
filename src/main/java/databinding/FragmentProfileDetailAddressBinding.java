/*
 * Holds typed references to the thirteen id-bearing views of the address detail form, ending with
 * its save button, plus a dirty bit for a layout without variables. The public constructor maps
 * fifteen slots, and the private one casts slots 1 to 14 into fields and attaches the binding to
 * the root. invalidateAll marks it dirty and requests a pass, and executeBindings only clears the
 * mark. Both the number wrapper and its inner edit text get fields, so either can be reached
 * directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_detail_address; the wide-screen variant FragmentProfileDetailAddressSw600dpBinding extends it. */
public class FragmentProfileDetailAddressBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen ids fill slots 1 to 14 in form order; slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_input, 1);
        sViewsWithIds.put(R.id.country_code_text, 2);
        sViewsWithIds.put(R.id.country_code_button, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.street_input, 5);
        sViewsWithIds.put(R.id.number_input, 6);
        // The edit text inside the number field has its own id and slot, apart from its wrapper at
        // slot 6.
        sViewsWithIds.put(R.id.number_edit_text, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.area_input, 9);
        sViewsWithIds.put(R.id.postal_code_input, 10);
        sViewsWithIds.put(R.id.floor_input, 11);
        sViewsWithIds.put(R.id.name_of_door_bell_input, 12);
        sViewsWithIds.put(R.id.delivery_instructions_input, 13);
        sViewsWithIds.put(R.id.save_button, 14);
    }

    @NonNull
    public final TextInputLayout nameInput;
    @NonNull
    public final TextView countryCodeText;
    @NonNull
    public final ImageView countryCodeButton;
    @NonNull
    public final TextInputLayout phoneInput;
    @NonNull
    public final TextInputLayout streetInput;
    @NonNull
    public final TextInputLayout numberInput;
    @NonNull
    public final TextInputEditText numberEditText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextInputLayout areaInput;
    @NonNull
    public final TextInputLayout postalCodeInput;
    @NonNull
    public final TextInputLayout floorInput;
    @NonNull
    public final TextInputLayout nameOfDoorBellInput;
    @NonNull
    public final TextInputLayout deliveryInstructionsInput;
    @NonNull
    public final Button saveButton;

    /**
     * Dirty bit, -1 at construction, 1 after invalidateAll and 0 after a pass; guarded by the lock
     * on this.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileDetailAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: root plus fourteen ids, so index 14 is the last one used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentProfileDetailAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0.
        super(bindingComponent, root, 0);
        this.nameInput = (TextInputLayout) bindings[1];
        this.countryCodeText = (TextView) bindings[2];
        this.countryCodeButton = (ImageView) bindings[3];
        this.phoneInput = (TextInputLayout) bindings[4];
        this.streetInput = (TextInputLayout) bindings[5];
        // Slot 6 is the TextInputLayout wrapper, while slot 7 below is the edit text it contains.
        this.numberInput = (TextInputLayout) bindings[6];
        this.numberEditText = (TextInputEditText) bindings[7];
        // The container id must be on a ConstraintLayout, or this cast fails.
        this.container = (ConstraintLayout) bindings[8];
        this.areaInput = (TextInputLayout) bindings[9];
        this.postalCodeInput = (TextInputLayout) bindings[10];
        this.floorInput = (TextInputLayout) bindings[11];
        this.nameOfDoorBellInput = (TextInputLayout) bindings[12];
        this.deliveryInstructionsInput = (TextInputLayout) bindings[13];
        // Slot 14, the last index the fifteen-slot array can hold.
        this.saveButton = (Button) bindings[14];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty so a first pass is scheduled.
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileDetailAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the form stays
        // detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_detail_address, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value used.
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
        // No child bindings, so only the flag matters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
