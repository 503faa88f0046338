/*
 * Exposes eleven views of the profile info screen as typed fields: a back button, a list, an
 * allergen button, a support section and seven contact or social buttons. The constructor builds a
 * 12-slot array with mapBindings, casts slots 1 to 11 in table order, tags the root and sets one
 * dirty bit. There are no variables or observables, so setVariable and onFieldChange always
 * refuse, and executeBindings only clears the bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_info; the wide-screen variant FragmentProfileInfoSw600dpBinding extends it. */
public class FragmentProfileInfoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the array index that a cast below must use; for example, R.id.phone_button
        // maps to 5, and bindings[5] is cast to Button. If the index and the cast disagree,
        // construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.allergen_button, 3);
        sViewsWithIds.put(R.id.support_section, 4);
        sViewsWithIds.put(R.id.phone_button, 5);
        sViewsWithIds.put(R.id.email_button, 6);
        sViewsWithIds.put(R.id.website_button, 7);
        sViewsWithIds.put(R.id.facebook_button, 8);
        sViewsWithIds.put(R.id.instagram_button, 9);
        sViewsWithIds.put(R.id.youtube_button, 10);
        sViewsWithIds.put(R.id.twitter_button, 11);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button allergenButton;
    @NonNull
    public final LinearLayout supportSection;
    @NonNull
    public final Button phoneButton;
    @NonNull
    public final Button emailButton;
    @NonNull
    public final Button websiteButton;
    @NonNull
    public final ImageView facebookButton;
    @NonNull
    public final ImageView instagramButton;
    @NonNull
    public final ImageView youtubeButton;
    @NonNull
    public final ImageView twitterButton;

    private long mDirtyFlags = -1;

    public FragmentProfileInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots means slot 0 for the root plus the eleven ids above; every index in the table
        // must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentProfileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.allergenButton = (Button) bindings[3];
        this.supportSection = (LinearLayout) bindings[4];
        this.phoneButton = (Button) bindings[5];
        this.emailButton = (Button) bindings[6];
        this.websiteButton = (Button) bindings[7];
        this.facebookButton = (ImageView) bindings[8];
        this.instagramButton = (ImageView) bindings[9];
        this.youtubeButton = (ImageView) bindings[10];
        this.twitterButton = (ImageView) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after every field has been assigned, so the rebind it schedules finds a fully built
        // binding.
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_info, root, attachToRoot);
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
            // True from construction until the first executeBindings clears the flag; a later
            // invalidateAll makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero local fields, so no observable exists and no change is
        // ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
