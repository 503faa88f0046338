/*
 * Provides the shared behaviour for checkout bottom sheets that subclasses extend. It holds the
 * injected menu, basket, user and payment controllers, builds the list adapters lazily, and keeps
 * small state flags that subclasses read and write through protected accessors. Turning the
 * swap-delivery switch changes the order type, asks the view model for a new menu, and disables
 * the order button while showing the loading layout. Payment options come either from the menu's
 * rules or from market feature flags; an earlier choice is kept, and cash is the fallback.
 * Confirmation, consent, minimum-total and up-sell prompts open as child dialogs, each checked by
 * tag so no second copy is stacked, and their button streams run the callbacks passed in.
 */
package com.quavebex.dominos.ui.main.checkout

import app.ui.adapter.CouponAdapter
import adapters.CouponHelper
import app.ui.adapter.DonationOptionAdapter
import app.ui.adapter.PaymentMethodAdapter
import app.ui.adapter.ProductAdapter
import app.ui.adapter.ProductCheckoutAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import databinding.FragmentCheckoutDialogBinding
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.Consent
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.models.basket.SelectedUpSellProduct
import com.quavebex.dominos.io.models.basket.SwapDeliveryMethod
import com.quavebex.dominos.io.models.basket.UpSellCheckOut
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import com.quavebex.dominos.ui.main.dialog.UpSellCheckoutDialog
import app.signup.ConsentAdapter
import app.checkout.CheckoutInvoiceAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import payment.PaymentFlow
import app.basket.BasketController
import app.basket.MenuController
import user.UserController
import app.util.AnimatedBackgroundManager
import app.util.FeatureFlags
import app.util.setDebouncedClickListener
import app.util.onCheckedChange

/**
 * Abstract, so only subclasses are created; the class serves both as the base bottom sheet and as
 * the CheckoutView for its own view model.
 */
abstract class BaseCheckoutDialogFragment : BaseBottomSheetDialogFragment<FragmentCheckoutDialogBinding, CheckoutView, CheckoutViewModel>(), CheckoutView {

    /**
     * These flags start out permissive (orderable, not loading, consents accepted, payment list
     * expanded). They are only stored here; subclasses change and read them through the setters
     * and getters further down.
     */
    private var isOrderable = true
    private var isPriceLoading = false
    private var consentsAccepted = true
    private var paymentMethodsExpanded = true
    /**
     * Stays null until a subclass calls setConsents; showConsentDialog passes it to
     * getConfirmationMessage.
     */
    private var consents: MutableList<Consent>? = null
    /**
     * One request instance is reused for every profile update; fillProfileRequest overwrites three
     * of its fields before sending it.
     */
    private var profileUpdateRequest = ProfileDetailUpdateRequest()
    /**
     * Resolved through Koin and also returned from createPresenter, so the accessor and
     * createPresenter() reach the same instance.
     */
    private val viewModel: CheckoutViewModel by koinViewModel()
    protected val checkoutState: MenuController by inject()
    protected val basketManager: BasketController by inject()
    protected val profileState: UserController by inject()
    protected val paymentMethods: PaymentFlow by inject()
    /**
     * The adapters are built on first access, not at construction. basketHelper receives whatever
     * preferences() returns at that moment.
     */
    protected val checkoutHelper by lazy { CouponAdapter(basketManager, profileState) }
    protected val basketCalculator by lazy { PaymentMethodAdapter(basketManager, checkoutState) }
    protected val deliveryHelper by lazy { ProductAdapter(checkoutState) }
    protected val basketHelper by lazy { ProductCheckoutAdapter(basketManager, checkoutState, preferences()) }
    protected val upSellInteractor by lazy { CheckoutInvoiceAdapter() }
    private val paymentSelector by lazy { DonationOptionAdapter() }
    protected val consentAdapter by lazy { ConsentAdapter() }
    private val couponHelper by lazy { CouponHelper() }

    override fun createPresenter(): CheckoutViewModel = viewModel

    // The screen reads the helpers above through these accessors.
    protected fun viewModel() = viewModel
    protected fun storeManager() = checkoutState
    protected fun basketController() = basketManager
    protected fun profileManager() = profileState
    protected fun basketAdapter() = basketHelper
    protected fun suggestionsAdapter() = deliveryHelper
    protected fun invoiceAdapter() = upSellInteractor
    protected fun paymentMethodAdapter() = basketCalculator
    protected fun couponAdapter() = checkoutHelper
    protected fun consentAdapter() = consentAdapter
    protected fun paymentResult() = paymentMethods

    private fun isCheckoutEnabled(): Boolean {
        return checkoutState.hasSettings()
    }

    /**
     * Returns true when the menu has no settings yet. Once settings exist, it returns true only if
     * settings.isAdyen("adyen") is true; a null settings object counts as false. It never actually
     * returns null.
     */
    protected fun isAdyenEnabled(): Boolean? {
        if (isCheckoutEnabled()) {
            return checkoutState.menu.settings?.isAdyen("adyen") == true
        }
        return true
    }

    /**
     * Enables or disables the order button and its container together, so a tap on either follows
     * the same state.
     */
    protected fun handleButtonOrder(isEnable: Boolean = true) {
        val binding = this.binding

        val buttonBinding = binding?.basketButtonLayout

        if (buttonBinding != null) {
            buttonBinding.orderButton.isEnabled = isEnable
            buttonBinding.orderButton.isClickable = isEnable

            buttonBinding.orderButtonContainer.isEnabled = isEnable
            buttonBinding.orderButtonContainer.isClickable = isEnable
        }

        // The handler installed here captures this call's isEnable. After a call with false,
        // tapping close does not dismiss the sheet.
        binding?.closeButton?.setDebouncedClickListener {
            dismissIfRequested(isEnable)
        }

        // Disabling the button shows the loading layout and enabling it hides the layout, so the
        // two states move together.
        setLoadingIndicator(!isEnable)
    }

    private fun dismissIfRequested(enable: Boolean) {
        if (enable) {
            dismiss()
        }
    }

    /**
     * Binds the swap-delivery card only when the menu controller offers a swap method. Whether or
     * not it does, the order button ends up enabled.
     */
    protected fun bindSwapDelivery() {
        val swapDeliveryMethod = checkoutState.swapMethod

        if (swapDeliveryMethod != null) {
            binding?.swapDeliveryLayout?.let { swapBinding ->
                swapBinding.root.visibility = View.VISIBLE

                swapBinding.swapPrice.text = swapDeliveryMethod.savings ?: ""
                swapBinding.storeAddressText.text = swapDeliveryMethod.storeAddress ?: ""

                // Passes false so the first render only styles the card and sets the order type,
                // with no menu request.
                updateSwapDelivery(swapDeliveryMethod, false)

                swapBinding.swapSwitch.also {
                    it.isChecked = swapDeliveryMethod.swapEnable == true
                    it.text = ""

                    // Each toggle writes the new state into the shared swap method and then
                    // refetches with calculateAndGetMenu true.
                    it.onCheckedChange { _, isChecked ->
                        swapDeliveryMethod?.swapEnable = isChecked
                        updateSwapDelivery(swapDeliveryMethod, true)
                    }
                }
            }
        }

        handleButtonOrder(true)
    }

    private fun updateSwapDelivery(
        swapDeliveryMethod: SwapDeliveryMethod?,
        calculateAndGetMenu: Boolean
    ) {
        // A null method or a null swapEnable both count as normal delivery.
        val isSwap = swapDeliveryMethod?.swapEnable ?: false

        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in)

        binding?.swapDeliveryLayout?.let { swapBinding ->
            swapBinding.swapContainer.startAnimation(slideInAnimation)

            val res = resources

            // The highlighted background, the hidden price and the hidden pin mark the swap as
            // active. Example: with swapEnable true, the card turns orange and shows the
            // swap_delivery title.
            swapBinding.swapBackground.background = res.getDrawable(
                if (isSwap) R.drawable.bg_orange_rounded_5 else R.drawable.bg_rounded_5,
                null
            )

            swapBinding.swapPrice.visibility = if (!isSwap) View.VISIBLE else View.GONE
            swapBinding.pinContainer.visibility = if (!isSwap) View.VISIBLE else View.GONE

            swapBinding.swapTitle.text = res.getString(if (isSwap) R.string.swap_delivery else R.string.normal_delivery)
            swapBinding.swapTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            // Starts an animation that onDestroy stops through stopAllAnimations.
            AnimatedBackgroundManager.startAnimationWhenReady(swapBinding.swapPrice)
            swapBinding.storeAddressText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            // This is set inside the binding block, so with no view binding the order type stays
            // unchanged.
            checkoutState.orderType = if (isSwap) MenuController.OrderType.CARRYOUT.method else MenuController.OrderType.DELIVERY.method

            // The store address is copied first and orderType was set above, so requestMenu sees
            // the new order type. The basket's delivery method then matches it.
            if (calculateAndGetMenu) {
                checkoutState.store?.fullAddress = swapDeliveryMethod?.storeAddress

                createPresenter().requestMenu(checkoutState.getStoreId(), checkoutState.orderType, checkoutState.timeSlot)

                basketManager.basket.deliveryMethod = checkoutState.orderType

                // Locks ordering and shows the loading layout while the new menu is requested.
                handleButtonOrder(false)
            }
        }
    }

    protected fun isOrderable() = isOrderable

    /**
     * For delivery, only the address phone is used. Otherwise the profile contact phone is
     * preferred, then the address phone, then an empty string.
     */
    protected fun getContactPhone(): String {
        if (checkoutState.isDelivery()) {
            return checkoutState.address?.phone ?: ""
        }

        return profileState.profileDetail?.contactPhone ?: checkoutState.address?.phone ?: ""
    }

    /**
     * A single flag drives both the base sheet's setProgress and this fragment's loading overlay.
     */
    fun setLoadingIndicator(showLoading: Boolean) {
        setProgress(showLoading)

        val binding = this.binding

        binding?.loadingLayout?.root?.visibility = if (showLoading) View.VISIBLE else View.GONE
    }

    protected fun calculateBasket(basket: Basket, isFromUPSell: Boolean = false) {
        this.binding?.let {
            // Makes the basket button non-clickable before asking the view model to recalculate.
            it.basketButtonLayout?.root?.isClickable = false
        }
        createPresenter().calculateBasket(basket, isFromUPSell)
    }

    /**
     * With onlyCash true, the result has one entry: the method already selected in the payment
     * adapter (the same object), or a new cash entry if none is selected. Example: with POS
     * selected, it returns [POS].
     */
    protected fun getPaymentMethodList(onlyCash: Boolean): MutableList<PaymentMethod> {
        var paymentMethodList = mutableListOf<PaymentMethod>()

        if (onlyCash) {
            val selectedPayment = (basketCalculator.items.filterIsInstance<PaymentMethod>().find { it?._isSelected?.value == true })
                ?: PaymentMethod(PaymentVariations.CASH)

            paymentMethodList.add(selectedPayment)
        } else {

            if (checkoutState.menu.rules?.paymentMethods != null) {
                paymentMethodList = checkoutState.menu.rules?.getAvailablePaymentMethods()?.toMutableList() ?: mutableListOf()

                if (paymentMethodList.size > 0) {
                    paymentMethodList[0]._isSelected?.setValue(true)
                } else {
                    binding?.let {
                        it.basketButtonLayout?.root?.visibility = View.GONE
                        it.paymentLayout?.root?.visibility = View.GONE
                    }
                }
            }

            // When the menu supplies payment rules, the list is rebuilt from
            // getAvailablePaymentMethods and its first entry preselected. An empty result hides
            // both the basket button and the payment section.
            if (checkoutState.menu.rules?.paymentMethods != null) {
                paymentMethodList = checkoutState.menu.rules?.getAvailablePaymentMethods()?.toMutableList() ?: mutableListOf()

                if (paymentMethodList.size > 0) {
                    paymentMethodList[0]._isSelected?.setValue(true)
                } else {
                    binding?.let {
                        it.basketButtonLayout?.root?.visibility = View.GONE
                        it.paymentLayout?.root?.visibility = View.GONE
                    }
                }
            } else {
                // Without rules from the menu, the offered methods depend on the market.
                when {
                    // The first matching market flag decides the list, so the order of these
                    // branches matters. If no flag matches, the list stays empty.
                    FeatureFlags.isAdyenOrCardMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))

                        if (checkoutState.isDelivery()) {
                            paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                        }

                        if (isAdyenEnabled() == true) {
                            paymentMethodList.add(PaymentMethod(PaymentVariations.ADYEN))
                        } else {
                            paymentMethodList.add(PaymentMethod(PaymentVariations.CREDIT_CARD))
                        }
                    }

                    FeatureFlags.isPaypalMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))
                        paymentMethodList.add(PaymentMethod(PaymentVariations.PAYPAL))
                        paymentMethodList.add(PaymentMethod(PaymentVariations.EVERYPAY))

                        if (checkoutState.isDelivery() == true) {
                            if (checkoutState.menu.rules?.mpos == true) {
                                paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                            }
                        }
                    }

                    FeatureFlags.isCardMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CREDIT_CARD))
                    }

                    // Example: in a delivery order with mpos on, the list is CASH, POS, LIBRA; a
                    // carryout order gets CASH, CREDIT_CARD; any other order type gets CASH only.
                    FeatureFlags.isLibraMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))

                        if (checkoutState.isDelivery() == true) {
                            if (checkoutState.menu.rules?.mpos == true) {
                                paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                            }
                            paymentMethodList.add(PaymentMethod(PaymentVariations.LIBRA))
                        } else if (checkoutState.isCarryout()) {
                            paymentMethodList.add(PaymentMethod(PaymentVariations.CREDIT_CARD))
                        }
                    }

                    FeatureFlags.isJccMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))
                        paymentMethodList.add(PaymentMethod(PaymentVariations.JCC))

                        if (checkoutState.isDelivery() == true) {
                            if (checkoutState.menu.rules?.mpos == true) {
                                paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                            }
                        }
                    }

                    FeatureFlags.isEverypayMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))

                        if (checkoutState.isDelivery() == true) {
                            if (checkoutState.menu.rules?.mpos == true) {
                                paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                            }
                        }

                        paymentMethodList.add(PaymentMethod(PaymentVariations.EVERYPAY))
                    }

                    FeatureFlags.isCashMarket() || FeatureFlags.isCashOnlyMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))
                    }

                    // A carryout order in this market gets only CASH.
                    FeatureFlags.isDeliveryAdyenMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))

                        if (checkoutState.isDelivery()) {
                            paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                            paymentMethodList.add(PaymentMethod(PaymentVariations.ADYEN))
                        }

                    }

                    FeatureFlags.isMposAdyenMarket() -> {
                        paymentMethodList.add(PaymentMethod(PaymentVariations.CASH))

                        if (checkoutState.isDelivery() == true) {
                            if (checkoutState.menu.rules?.mpos == true) {
                                paymentMethodList.add(PaymentMethod(PaymentVariations.POS))
                            }
                        }

                        paymentMethodList.add(PaymentMethod(PaymentVariations.ADYEN))
                    }
                }
            }

            // Keeps the method the user selected before, if it is still offered.
            paymentMethodList.forEach { payment ->
                val paymentSelected = (basketCalculator.items.filterIsInstance<PaymentMethod>().find { it?._isSelected?.value == true })?.paymentMethod?.key

                // When a listed method's key equals the one previously selected in the adapter,
                // every entry is cleared and that one selected. Example: with PAYPAL selected
                // before and the list CASH, PAYPAL, EVERYPAY, only PAYPAL ends up selected,
                // overriding the rules' first-entry choice.
                if (paymentSelected == payment.paymentMethod.key) {
                    paymentMethodList.forEach { it._isSelected?.setValue(false) }
                    paymentMethodList.find { it.paymentMethod.key == payment.paymentMethod.key }?._isSelected?.setValue(
                        true
                    )
                }
            }
        }

        // Falls back to cash when nothing ended up selected.
        if (paymentMethodList.all { it._isSelected?.value != true }) {
            // Market-built lists have no preselection, so without a matching earlier choice CASH
            // gets selected here. A list with no CASH entry is returned with nothing selected.
            paymentMethodList.find { it.paymentMethod == PaymentVariations.CASH }?._isSelected?.setValue(true)
        }

        return paymentMethodList
    }

    /**
     * Only first name, last name and contact phone are overwritten. Any other field a subclass set
     * through getProfileUpdateRequest is sent along unchanged.
     */
    protected fun fillProfileRequest() {
        profileUpdateRequest.firstName = profileState.profileDetail?.firstName ?: ""
        profileUpdateRequest.lastName = profileState.profileDetail?.lastName ?: ""
        // Same phone fallback as getContactPhone outside delivery: profile phone, then address
        // phone, then an empty string.
        profileUpdateRequest.contactPhone = profileState.profileDetail?.contactPhone ?: checkoutState.address?.phone ?: ""

        createPresenter().updateProfileDetail(profileUpdateRequest)
    }

    protected fun showUpSellDialog(upSellCheckOut: UpSellCheckOut?, cancelFunction: () -> Unit, successFunction: () -> Unit) {
        // If an up-sell dialog is already added, the call returns, so the callbacks passed here
        // are not wired.
        val dialog = childFragmentManager.findFragmentByTag(UpSellCheckoutDialog.logTag)

        if (dialog != null && dialog.isAdded) {
            return
        }

        val dialogFragment = UpSellCheckoutDialog.newInstance(upSellCheckOut)

        // Accepting adds the chosen product and coupon to the basket before successFunction runs.
        // Declining only runs cancelFunction.
        dialogFragment.getAcceptSubject().doOnNext {
            applyUpSellProduct(
                successFunction,
                dialogFragment,
                it
            )
        }.subscribe()

        dialogFragment.getDeclineSubject().doOnNext { cancelFunction.invoke() }.subscribe()

        dialogFragment.show(childFragmentManager, UpSellCheckoutDialog.logTag)
    }

    private fun applyUpSellProduct(
        successFunction: () -> Unit,
        dialogFragment: UpSellCheckoutDialog,
        it: SelectedUpSellProduct
    ) {
        // The coupon code comes from the selected up-sell, so the basket carries it before the
        // product is added.
        basketManager.addCoupon(Coupon(it.code))

        val basket = basketManager.basket

        // Becomes null when preferences() or its counter is null.
        basket.usedCounter = preferences()?.getUpsellCheckoutCounter()?.toInt()

        // Uses the dialog's context, which requireContext requires to be attached when accept
        // fires. A missing quantity or spedId is sent as an empty string.
        basket.addProduct(
            dialogFragment.requireContext(),
            BasketProduct(
                it.quantity ?: "",
                mutableListOf(
                    it.selectedProduct?.spedId ?: ""
                )
            )
        )

        successFunction.invoke()
    }

    protected fun setPriceLoading(isLoading: Boolean) {
        this.isPriceLoading = isLoading
    }

    protected fun setOrderable(b: Boolean) {
        this.isOrderable = b
    }

    protected fun getProfileUpdateRequest(): ProfileDetailUpdateRequest {
        return profileUpdateRequest
    }

    protected fun setConsents(consents: MutableList<Consent>?) {
        this.consents = consents
    }

    protected fun isPriceLoading(): Boolean {
        return isPriceLoading
    }

    protected fun getConsents(): MutableList<Consent>? {
        return consents
    }

    /** False while a required consent is left unticked; checkout waits for it. */
    protected fun areConsentsAccepted() = consentsAccepted

    protected fun setConsentsAccepted(accepted: Boolean) {
        this.consentsAccepted = accepted
    }

    protected fun isPaymentMethodsExpanded() = paymentMethodsExpanded

    protected fun setPaymentMethodsExpanded(expanded: Boolean) {
        this.paymentMethodsExpanded = expanded
    }

    protected fun showConsentDialog(
        consent: Consent?,
        consentAdapter: ConsentAdapter
    ) {
        // The dialog appears only when the consent yields a confirmation message; otherwise
        // nothing happens and the tick state is left as it is.
        val message = consent?.getConfirmationMessage(consents)

        if (message != null) {

            // This tag is shared with the minimum-total and confirmation dialogs, so any one of
            // them already showing blocks the others.
            val dialog = childFragmentManager.findFragmentByTag(GenericBottomDialog.tag)

            if (dialog != null && dialog.isAdded) {
                return
            }

            val genericBottomDialog = GenericBottomDialog.newInstance(
                getString(R.string.title_consent),
                message,
                resources.getString(R.string.ok),
                resources.getString(R.string.cancel),
                useCancel = true
            )

            // The left button ticks the consent, and the adapter is refreshed so the checkbox
            // redraws.
            genericBottomDialog.leftButtonSubject
                .doOnNext { tickConsent(consent, consentAdapter) }.subscribe()

            // Closing from the header also leaves the consent ticked.
            genericBottomDialog.headerCancelSubject
                .doOnNext { tickConsentAgain(consent, consentAdapter) }.subscribe()

            // Only the right button unticks the consent.
            genericBottomDialog.rightButtonSubject
                .doOnNext { untickConsent(consent, consentAdapter) }.subscribe()

            genericBottomDialog.show(childFragmentManager, GenericBottomDialog.tag)


        }
    }

    private fun untickConsent(
        consent: Consent?,
        consentAdapter: ConsentAdapter
    ) {
        consent?.ticked = false

        consentAdapter.notifyDataSetChanged()
    }

    private fun tickConsentAgain(
        consent: Consent?,
        consentAdapter: ConsentAdapter
    ) {
        consent?.ticked = true

        consentAdapter.notifyDataSetChanged()
    }

    private fun tickConsent(
        consent: Consent?,
        consentAdapter: ConsentAdapter
    ) {
        consent?.ticked = true

        consentAdapter.notifyDataSetChanged()
    }

    protected fun showMinimumTotalDialog(function: () -> Unit, function2: () -> Unit) {
        // If another GenericBottomDialog is showing, the call returns, and neither callback can
        // run from this prompt.
        val dialog = childFragmentManager.findFragmentByTag(GenericBottomDialog.tag)

        if (dialog != null && dialog.isAdded) {
            return
        }

        val dialogFragment = GenericBottomDialog.newInstance(
            getString(R.string.minimum_order_value),
            getString(R.string.are_you_sure_you_want_to_continue_with_this_order),
            resources.getString(R.string.ok),
            resources.getString(R.string.cancel)
        )

        // Only the right button is wired; the other button has no handler here.
        dialogFragment.rightButtonSubject.doOnNext {
            onManualUpdateConfirmed(function, function2)
        }.subscribe()

        dialogFragment.show(childFragmentManager, GenericBottomDialog.tag)
    }

    private fun onManualUpdateConfirmed(
        function: () -> Unit,
        function2: () -> Unit
    ) {
        // Both callbacks run before the order is reset, so they still see the current basket
        // state.
        function.invoke()
        function2.invoke()

        basketManager.resetOrder()

        // The target fragment, if set, gets RESULT_OK with manual_update true before this sheet
        // dismisses itself.
        targetFragment?.onActivityResult(18, Activity.RESULT_OK, Intent().apply {
            putExtra("manual_update", true)
        })

        dismiss()
    }

    protected fun showConfirmationDialog(function: () -> Unit, function2: () -> Unit) {
        val dialog = childFragmentManager.findFragmentByTag(GenericBottomDialog.tag)

        if (dialog != null && dialog.isAdded) {
            return
        }

        // Label arguments are in the reverse order from showMinimumTotalDialog, while the right
        // button still runs the callbacks.
        val dialogFragment = GenericBottomDialog.newInstance(
            getString(R.string.confirmation_title),
            getString(R.string.confirmation_message),
            resources.getString(R.string.cancel),
            resources.getString(R.string.ok)
        )

        // Unlike the minimum-total prompt, this one does not reset the order or dismiss the sheet.
        dialogFragment.rightButtonSubject.doOnNext {
            function.invoke()
            function2.invoke()
        }.subscribe()

        dialogFragment.show(childFragmentManager, GenericBottomDialog.tag)
    }

    protected fun showDialogWithCallbacks() {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // caller carries on with no dialog.
        try {
            // No dialog is shown when the calculated response or its minimum total is null.
            val minTotal = basketManager.calculatedResponse?.minimumTotal
            if (minTotal != null) {
                var deliveryCostMessage = ""

                // Despite its name, this holds a Double, so the message shows it with a decimal
                // point. Example: a minimum of 10 appears as 10.0.
                val minTotalString = minTotal.toDouble()
                val message =
                    "${getString(R.string.minimum_order_value_message1)} $minTotalString${getString(
                        R.string.minimum_order_value_message2
                    )}"

                if (FeatureFlags.isCardMarket()) {
                    // Adds 1.99 to the minimum before formatting. Example: a minimum of 10.0
                    // passes 11.99.
                    deliveryCostMessage = getString(R.string.minimum_order_with_delivery, minTotalString + 1.99)
                }

                val dialog = childFragmentManager.findFragmentByTag(GenericBottomDialog.tag)
                if (dialog != null && dialog.isAdded) {
                    return
                }

                // isCancelable is false, and no button streams are wired, so the dialog only
                // informs the user.
                val dialogFragment = GenericBottomDialog.newInstance(
                    getString(R.string.minimum_order_value_title),
                    message + deliveryCostMessage,
                    resources.getString(R.string.ok),
                    resources.getString(R.string.cancel),
                    isCancelable = false
                )
                dialogFragment.show(childFragmentManager, GenericBottomDialog.tag)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the animations started for the swap price in updateSwapDelivery.
        AnimatedBackgroundManager.stopAllAnimations()
    }
}
