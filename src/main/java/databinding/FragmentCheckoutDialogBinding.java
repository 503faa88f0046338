/*
 * Gives typed access to the checkout screen's header views, scroll container and thirteen included
 * section bindings, and binds no data of its own. sViewsWithIds places six plain views in slots 1
 * to 6, and sIncludes declares which included layouts sit under the root (slot 0) and under the
 * view at slot 7, with their bindings in slots 8 to 20. mapBindings walks the tree once into a
 * 21-slot array. The private constructor casts each slot and links each include as a contained
 * binding, then clears tags and registers itself on the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quavebex.dominos.R;

/** Binding for layout/fragment_checkout_dialog: the views read by BaseCheckoutDialogFragment, CheckoutDialogFragment (as CheckoutFragmentBinding). The mapper builds FragmentCheckoutDialogSw600dpBinding for layout-sw600dp. */
public class FragmentCheckoutDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 matches the slot count passed to mapBindings; each include's slot must be below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Under the root: view_basket_btn becomes slot 19 and layout_progress slot 20; the three
        // arrays are matched by position.
        sIncludes.setIncludes(0,
            new String[] {"view_basket_btn", "layout_progress"},
            new int[] {19, 20},
            new int[] {R.layout.view_basket_btn, R.layout.layout_progress});
        // Under the view in slot 7: eleven includes in slots 8 to 18, in the order of the names.
        // content_checkout_payment_options appears twice, at 13 and 14, so it yields two separate
        // bindings, paymentSection and paymentLayout.
        sIncludes.setIncludes(7,
            new String[] {"content_checkout_address", "content_swap_delivery_method", "content_checkout_coupons", "content_checkout_basket", "content_checkout_suggestions", "content_checkout_payment_options", "content_checkout_payment_options", "content_comments", "content_checkout_invoice", "content_consent", "content_checkout_terms"},
            new int[] {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {R.layout.content_checkout_address, R.layout.content_swap_delivery_method, R.layout.content_checkout_coupons, R.layout.content_checkout_basket, R.layout.content_checkout_suggestions, R.layout.content_checkout_payment_options, R.layout.content_checkout_payment_options, R.layout.content_comments, R.layout.content_checkout_invoice, R.layout.content_consent, R.layout.content_checkout_terms});
        // Plain views take slots 1 to 6; slot 7 has no id entry because that view is reached only
        // as the include host, and slots 8 and up belong to includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.time_card, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
    }

    public final ImageView closeButton;
    public final LinearLayout headerLayout;
    public final TextView headerTitle;
    public final CardView timeCard;
    public final TextView timeText;
    public final NestedScrollView scrollView;
    public final ContentCheckoutAddressBinding deliveryCard;
    public final ContentSwapDeliveryMethodBinding swapDeliveryLayout;
    public final ContentCheckoutCouponsBinding couponSection;
    public final ContentCheckoutBasketBinding basketList;
    public final ContentCheckoutSuggestionsBinding suggestions;
    public final ContentCheckoutPaymentOptionsBinding paymentSection;
    public final ContentCheckoutPaymentOptionsBinding paymentLayout;
    public final ContentCommentsBinding note;
    public final ContentCheckoutInvoiceBinding invoiceSection;
    public final ContentConsentBinding consentSection;
    public final ContentCheckoutTermsBinding terms;
    public final ViewBasketBtnBinding basketButtonLayout;
    public final ViewBasketBtnBinding checkoutButton;
    public final LayoutProgressBinding loadingLayout;

    public FragmentCheckoutDialogBinding(DataBindingComponent bindingComponent, View root) {
        // One tree walk fills all 21 slots, plain views and include bindings alike.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentCheckoutDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerTitle = (TextView) bindings[3];
        this.timeCard = (CardView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.scrollView = (NestedScrollView) bindings[6];
        // Include slots hold binding objects, not views, so they are cast to binding classes; each
        // is then passed to setContainedBinding so this binding is recorded as its container.
        this.deliveryCard = (ContentCheckoutAddressBinding) bindings[8];
        setContainedBinding(this.deliveryCard);
        this.swapDeliveryLayout = (ContentSwapDeliveryMethodBinding) bindings[9];
        setContainedBinding(this.swapDeliveryLayout);
        this.couponSection = (ContentCheckoutCouponsBinding) bindings[10];
        setContainedBinding(this.couponSection);
        this.basketList = (ContentCheckoutBasketBinding) bindings[11];
        setContainedBinding(this.basketList);
        this.suggestions = (ContentCheckoutSuggestionsBinding) bindings[12];
        setContainedBinding(this.suggestions);
        this.paymentSection = (ContentCheckoutPaymentOptionsBinding) bindings[13];
        setContainedBinding(this.paymentSection);
        // Slot 14 is a second instance of the same payment options layout as slot 13; the two
        // fields hold different objects.
        this.paymentLayout = (ContentCheckoutPaymentOptionsBinding) bindings[14];
        setContainedBinding(this.paymentLayout);
        this.note = (ContentCommentsBinding) bindings[15];
        setContainedBinding(this.note);
        this.invoiceSection = (ContentCheckoutInvoiceBinding) bindings[16];
        setContainedBinding(this.invoiceSection);
        this.consentSection = (ContentConsentBinding) bindings[17];
        setContainedBinding(this.consentSection);
        this.terms = (ContentCheckoutTermsBinding) bindings[18];
        setContainedBinding(this.terms);
        this.basketButtonLayout = (ViewBasketBtnBinding) bindings[19];
        // Linked once here; the alias set just after is the same object and needs no second call.
        setContainedBinding(this.basketButtonLayout);
        // One order bar: the screens read it under both names.
        this.checkoutButton = this.basketButtonLayout;
        this.loadingLayout = (LayoutProgressBinding) bindings[20];
        setContainedBinding(this.loadingLayout);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[7]).setTag(null);
        // Slot 7's view, host of the eleven includes, has its tag cleared along with the root's
        // just before this, and gets no field.
        setRootTag(root);
        // Empty override; no bind pass is queued, and the included bindings are not touched.
        invalidateAll();
    }

    public static FragmentCheckoutDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_checkout_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // No variables are declared, so any id returns false and nothing is passed on to the
        // included bindings.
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
