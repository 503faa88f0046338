/*
 * Holds typed references to the saved cards screen's hint text, cards panel, list and empty-state
 * panel, plus a dirty bit for a layout that declares no variables. The public constructor maps the
 * tree into five slots and the private one casts slots 1 to 4 into fields, then attaches the
 * binding to the root. invalidateAll sets the bit and requests a pass, and executeBindings clears
 * it again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_profile_cards; the wide-screen variant FragmentProfileCardsSw600dpBinding extends it. */
public class FragmentProfileCardsBinding extends ViewDataBinding {
    /**
     * Four ids in slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint_view, 1);
        sViewsWithIds.put(R.id.cards_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    @NonNull
    public final TextView hintView;
    @NonNull
    public final LinearLayout cardsView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyView;

    /**
     * Nonzero means a pass is still owed; only touched inside synchronized blocks.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentProfileCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so the count passed up is 0.
        super(bindingComponent, root, 0);
        this.hintView = (TextView) bindings[1];
        this.cardsView = (LinearLayout) bindings[2];
        // The recycler_view id must be on a RecyclerView for this cast to succeed.
        this.recyclerView = (RecyclerView) bindings[3];
        this.emptyView = (LinearLayout) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @NonNull
    public static FragmentProfileCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_cards, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 from construction with the single dirty value 1.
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
        // The flag is the only state, since no child bindings exist.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in the layout, so false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate, so the pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
