/*
 * Holds typed references to the profile detail form's name, email and phone fields, country code
 * text, save and delete-account buttons and consents list. It also keeps a dirty bit for a layout
 * with no variables. The public constructor maps nine slots, the private one casts slots 1 to 8
 * into fields and tags the root, and invalidateAll starts it dirty. Each rebind pass only resets
 * the bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_detail; the wide-screen variant FragmentProfileDetailSw600dpBinding extends it. */
public class FragmentProfileDetailBinding extends ViewDataBinding {
    /**
     * Eight ids in slots 1 to 8, registered in an order that differs from the on-screen order;
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_name_input, 1);
        sViewsWithIds.put(R.id.last_name_input, 2);
        sViewsWithIds.put(R.id.email_text, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.save_button, 5);
        sViewsWithIds.put(R.id.delete_account_button, 6);
        // The country code text gets slot 7 even though it is listed after the buttons, so casts
        // must follow these slot numbers, not field order.
        sViewsWithIds.put(R.id.country_code_text, 7);
        sViewsWithIds.put(R.id.consents_list, 8);
    }

    /**
     * Dirty bit, -1 until invalidateAll sets it to 1, then 0 after each pass; read and written
     * only under the lock on this.
     */
    private long mDirtyFlags = -1;

    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final TextView emailText;
    public final EditText phoneInput;
    public final Button saveButton;
    public final Button deleteAccountButton;
    public final TextView countryCodeText;
    public final RecyclerView consentsList;

    public FragmentProfileDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence the 0.
        super(bindingComponent, root, 0);
        this.firstNameInput = (EditText) bindings[1];
        this.lastNameInput = (EditText) bindings[2];
        this.emailText = (TextView) bindings[3];
        this.phoneInput = (EditText) bindings[4];
        this.saveButton = (Button) bindings[5];
        this.deleteAccountButton = (Button) bindings[6];
        // Slot 7 per the map above, so the text view is cast here, after the two buttons.
        this.countryCodeText = (TextView) bindings[7];
        // The consents_list id must be on a RecyclerView for this cast to hold.
        this.consentsList = (RecyclerView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so one pass is scheduled.
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_detail, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests the pass after releasing the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no nested bindings, a clean flag means nothing is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }
}
