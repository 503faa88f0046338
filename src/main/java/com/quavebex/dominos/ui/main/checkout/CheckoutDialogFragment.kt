/*
 * Runs the checkout bottom sheet. initViews wires each section of the layout: header, delivery
 * card, coupons, basket rows, suggestions, payment methods, notes, consents, terms and invoices.
 * After that, the on...Loaded and on...Error overrides react to results from the view model. Most
 * user edits change the basket held by basketController(), call calculateBasket, and are redrawn
 * in onBasketCalculated. To place an order, the user goes from the basket button through a proceed
 * dialog. From there the order either goes through the upsell request and createOrder, or the card
 * payment activity opens and its outcome comes back in onActivityResult. Shared state lives in
 * basketController(), storeManager() and preferences(), including the offline-payment flag that
 * decides which payment path is taken.
 */
package com.quavebex.dominos.ui.main.checkout

import app.ui.adapter.ProductCheckoutAdapter
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.util.onCheckedChange
import app.signup.ConsentAdapter
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.auth.Consent
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Tips
import com.quavebex.dominos.io.models.menu.getBasketSuggestions
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.clearErrors
import com.quavebex.dominos.io.services.payment.service.AdyenPaymentRequestMapper
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import com.quavebex.dominos.ui.main.payment.AdyenTransparentActivity
import databinding.FragmentCheckoutDialogBinding
import decoration.LineDividerDecoration
import formatting.fromHtml
import helpers.hideKeyboard
import helpers.vibrate
import logging.Logger
import swipe.SwipeButtonsHelper
import app.util.setClickAction
import java.util.Locale
import com.quavebex.dominos.R

class CheckoutDialogFragment : BaseCheckoutDialogFragment() {

    /**
     * Assigned in initBasketUI. updateBasketList reads it, so that function must not run before
     * initBasketUI has set this field.
     */
    private lateinit var swipeButtonsHelper: SwipeButtonsHelper
    /**
     * Starts as an empty response. onPaymentMethodsLoaded replaces it, and navigateToPayment
     * passes it to the card payment screen, so a tap before loading finishes sends the empty one.
     */
    private var paymentMethodsResponse: PaymentMethodsApiResponse = PaymentMethodsApiResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a fragment result arrives under this key, the current basket is recalculated; the
        // result bundle itself is ignored.
        setFragmentResultListener("53") { _, _ ->
            calculateBasket(basketController().basket)
        }
    }

    private fun updateConsentList(consents: List<Consent?>) {
        // A missing binding or consent section counts as not computing, so only the lifecycle and
        // list-size checks still apply.
        val computingLayout = getBinding()?.consentSection?.consentList?.isComputingLayout ?: false
        // The list is replaced only when the fragment is at least STARTED, the list is not empty
        // and the RecyclerView is not in a layout pass. Otherwise the call is dropped, not queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            && consents.size > 0 && !computingLayout) {
            consentAdapter().setItems(consents)
        }
    }

    private fun updateConsentsVisibility(consents: List<Consent?>) {
        // The section's visibility follows the last required consent in the list: visible if it is
        // unticked, gone if it is ticked. With no required consent the visibility is left as it
        // was.
        getBinding()?.let { binding ->
            binding.consentSection?.let { _section ->
                for (consent in consents) {
                    if (consent != null && consent.required) {
                        _section.root.visibility = if (!consent.ticked) View.VISIBLE
                        else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Hides the progress view, shows the title and content, then replaces the stored consents with
     * the non-null options from the response.
     */
    private fun showConsents(consent: ConsentResponse?) {
        getBinding()?.consentSection?.consentProgress?.visibility = View.GONE
        getBinding()?.consentSection?.title?.visibility = View.VISIBLE
        getBinding()?.consentSection?.consentContent?.visibility = View.VISIBLE
        getBinding()?.consentSection?.title?.text = consent?.title
        consent?.options?.let { _consentList ->
            getConsents()?.clear()
            setConsents(_consentList.filterNotNull().toMutableList())
            // Any required option that is not ticked lowers the accepted flag and marks that
            // option with an error. This method never raises the flag back to true.
            for (consentOption in _consentList) {
                if (consentOption != null && consentOption.required && !consentOption.ticked) {
                    setConsentsAccepted(false)
                    consentOption.showError = true
                }
                // Each option that has a checkbox key copies its ticked state into the profile
                // update's gdpr map, provided that map exists.
                val gdpr = getProfileUpdateRequest().gdpr
                if (consentOption != null) {
                    val checkbox = consentOption.checkbox
                    if (checkbox != null && gdpr != null) {
                        gdpr.put(checkbox, consentOption.ticked)
                    }
                }
            }
            updateConsentsVisibility(_consentList)
            updateConsentList(_consentList)
        }
    }

    /**
     * Sets the shared consent adapter on the list and subscribes to its clicks. The click handler
     * keeps the accepted flag, the error marks and the gdpr map in step with each tick.
     */
    private fun consentsSetup() {
        getBinding()?.let { binding ->
            binding.consentSection?.let { _section ->
                _section.consentProgress.visibility = View.VISIBLE
                _section.consentList.adapter = consentAdapter()
                val adapter = consentAdapter()
                adapter.consentClicks.doOnNext { obj ->
                    if (obj.required && !obj.ticked) {
                        setConsentsAccepted(false)
                        obj.showError = true
                    } else if (obj.required && obj.ticked) {
                        setConsentsAccepted(true)
                        obj.showError = false
                    }
                    getProfileUpdateRequest().gdpr?.put(obj.checkbox, obj.ticked)
                    // While consents are accepted, the whole list is rebuilt from replaceOptions.
                    // Otherwise only the clicked row is redrawn.
                    if (areConsentsAccepted()) {
                        obj.replaceOptions(getConsents(), obj)?.let { _consentList ->
                            updateConsentList(_consentList)
                        }
                    } else {
                        updateConsent(obj, adapter)
                    }
                }.subscribe()
                val consents = getConsents()
                // Stored consents are redrawn right away only if they are already accepted;
                // otherwise they wait for onConsentsLoaded.
                if (consents != null && areConsentsAccepted()) {
                    updateConsentList(consents)
                }
            }
        }
    }

    /** Redraws the one row of the changed consent. */
    private fun updateConsent(consent: Consent, adapter: ConsentAdapter) {
        // indexOf matches by equals. A consent no longer in the adapter gives -1, and then nothing
        // is redrawn.
        val position = adapter.getItems().indexOf(consent)
        if (position > -1) adapter.notifyItemChanged(position)
    }

    /** A pending card payment is not final yet: the stored payment message is shown. */
    private fun onPaymentPending() {
        messenger()?.showMessageDialog(preferences()?.getPaymentErrorMessage())
    }

    override fun onConsentsLoaded(consent: ConsentResponse) {
        super.onConsentsLoaded(consent)
        // Loaded consents also hide the full-screen loading layout, as loaded payment methods do.
        getBinding()?.loadingLayout?.root?.visibility = View.GONE
        showConsents(consent)
    }

    override fun onCheckoutError(error: String) {
        // Both error paths first call handleButtonOrder, then show the error text, or the generic
        // retry text when the error string is empty. This one uses a dialog; onOrderError uses
        // showMessage.
        handleButtonOrder()
        messenger()?.let { messageDisplayer ->
            val msg = error.takeIf { it.isNotEmpty() } ?: getString(R.string.error_try_again)
            messageDisplayer.showMessageDialog(msg)
        }
    }

    override fun onOrderError(error: String) {
        handleButtonOrder()
        messenger()?.let { messageDisplayer ->
            val msg = error.takeIf { it.isNotEmpty() } ?: getString(R.string.error_try_again)
            messageDisplayer.showMessage(msg)
        }
    }

    override fun onCalculationError(error: String) {
    }

    override fun onOrderCreated(order: CreatedOrder) {
        // A purchase is tracked with the order total, or 0.0 when the total is null. This happens
        // before the order result is passed on.
        val analytics = AnalyticsTracker(requireContext())
        analytics.trackPurchase(order.total?.toDouble() ?: 0.0)
        handleButtonOrder()
        analyticsLogger()?.logOrder(basketController(), order.orderId.orEmpty())
        // The target fragment receives request code 19 with the new order id before this dialog
        // closes. Opened without one (Home's cart), the order ends as a paid one does below.
        targetFragment?.let { target ->
            target.onActivityResult(
                19, Activity.RESULT_OK,
                Intent().apply {
                    putExtra("order_id", order.orderId)
                }
            )
        } ?: run {
            basketController().resetOrder()
            storeManager().resetAll()
            navigator()?.onPaymentCompleted()
        }
        // The dialog closes in both branches, after the target or the navigator has been told
        // about the order.
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request code 21 carries an edited invoice. A deleted flag removes that invoice, a
        // returned invoice replaces its row, and no invoice at all reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            val invoice: Invoice? = intent?.getParcelableExtra("invoice")
            if (null != intent && intent.getBooleanExtra("invoice_deleted", false)) {
                // The basket's invoice is cleared only when the deleted invoice was the selected
                // one.
                if (invoice != null && invoice.isSelected) {
                    basketController().invoice = null
                }
                // The count is read before removeItem, so a count of 1 means the list is about to
                // become empty and the empty state is shown.
                if (invoiceAdapter().itemCount == 1) {
                    onInvoicesEmpty()
                }
                invoiceAdapter().removeItem(invoice)
                return
            }
            if (invoice != null) {
                // The row is matched by invoiceId. When no row matches, pos is -1 and nothing
                // changes.
                val pos = invoiceAdapter().getItems().indexOfFirst { item ->
                    invoice.invoiceId == (item as? Invoice)?.invoiceId
                }
                if (pos > -1) invoiceAdapter().updateItem(pos, invoice)
                return
            }
            viewModel().fetchInvoices()
            return
        }
        // Request code 35 redraws the delivery card and refills the note input from selectedTime,
        // which may have changed while away.
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            setupDeliveryCard()
            getBinding()?.note?.noteInput?.setText(basketController().selectedTime)
            return
        }
        // This block runs for any request code once a payment result is flagged. The stored result
        // is then overwritten with "-1", even when the code is not 20.
        if (preferences()?.hasPaymentResult == true) {
            if (requestCode == 20) {
                // An authorised card payment ends the order the same way as onOrderCreated without
                // a target: the basket and store are reset, the navigator is told, and the dialog
                // closes.
                if (paymentResult().isAuthorised()) {
                    basketController().resetOrder()
                    storeManager().resetAll()
                    navigator()?.onPaymentCompleted()
                    dismiss()
                } else if (!paymentResult().isRefused() && !paymentResult().isCancelled() || paymentResult().isError()) {
                    if (paymentResult().isPending()) {
                        onPaymentPending()
                    } else if (paymentResult().isError()) {
                        messenger()?.showMessageDialog(preferences()?.getPaymentErrorMessage())
                    }
                } else {
                    messenger()?.showMessage(preferences()?.getPaymentErrorMessage())
                }
            }
            preferences()?.setPaymentResult("-1")
        }
    }

    override fun onBasketCalculated(calculatedResponse: CalculatedResponse) {
        // For each basket coupon that equals a coupon in validCoupons, copies the response's
        // validity into its selected state and copies its error. Coupons missing from the response
        // are left unchanged.
        fun updateCouponsFromResponse(response: CalculatedResponse) {
            basketController().coupons?.forEach { userCoupon ->
                response.validCoupons?.find {
                    it == userCoupon }?.let { responseCoupon ->
                    userCoupon?.run {
                        _isSelected?.setValue(responseCoupon.isValid())
                        couponError = responseCoupon.couponError
                    }
                }
            }
            getBinding()?.couponSection?.root?.refreshCoupons()
        }

        // The swap method is stored before bindSwapDelivery and the address views read it.
        storeManager().swapMethod = calculatedResponse.swapDeliveryMethod
        bindSwapDelivery()
        getBinding()?.headerLayout?.updateCompletionTime()
        updateCouponsFromResponse(calculatedResponse)
        updateBasketList()
        getBinding()?.checkoutButton?.root?.updateTotalText()
        // A calculation triggered from the upsell dialog places the order directly, skipping
        // another upsell request.
        if (calculatedResponse.isFromUpsell) checkOut(false)
        // The target fragment, if any, receives request code 18 with manual_update set after every
        // successful calculation.
        targetFragment?.let { target ->
            target.onActivityResult(
                18, Activity.RESULT_OK,
                Intent().apply {
                    putExtra("manual_update", true)
                }
            )
        }
    }

    private fun View.updateDeliveryCard(): View {
        // Without a cached profile, the profile is fetched and the card is left as is.
        // onProfileLoaded calls this function again once the profile arrives.
        if (profileManager().getProfileDetail() == null) {
            viewModel().fetchProfileDetail()
            return this
        }
        getBinding()?.deliveryCard?.infoText?.let { infoText ->
            infoText.text = profileManager().getProfileDetail()?.getDisplayBasketInfo()?.let { displayBasketInfo ->
                var description = ""
                // Only delivery orders append comments. For example, info "Flat 2" and comments
                // "Ring twice" give "Flat 2, Ring twice". Blank comments append nothing.
                if (storeManager().isDelivery()) {
                    val separator =
                        if (!storeManager().address?.deliveryComments.isNullOrBlank()) ", " else null
                    if (separator != null) {
                        description = separator + storeManager().address?.deliveryComments
                    }
                }
                displayBasketInfo + description
            }
        }
        return this
    }

    override fun onProfileLoaded(profileDetail: ProfileDetail) {
        getBinding()?.let { _binding ->
            _binding.deliveryCard?.cardView?.updateDeliveryCard()
        }
    }

    override fun onMenuLoaded(menu: Menu) {
        // The loaded menu is passed on under this result key before the header, delivery card,
        // payment list and tips are rebuilt from it.
        setFragmentResult("52", bundleOf("Refresh Menu" to menu))
        setupHeader()
        setupDeliveryCard()
        setupPaymentMethods(getPaymentMethodList(!isPaymentMethodsExpanded()))
        initTipsUI(tips = storeManager().menu.tips)
    }

    private fun initTipsUI(
        paymentMethod: String = PaymentVariations.CASH.toString().lowercase(Locale.ROOT),
        tips: Tips? = null
    ) {
    }

    /**
     * showTerms false shows the terms block and true hides it. showError disables the checkbox,
     * unchecks it and opens an attention dialog; either dialog button calls this function again
     * with false, which enables the checkbox.
     */
    private fun updateCheckBox(
        showError: Boolean,
        showTerms: Boolean = false
    ) {
        getBinding()?.let { binding ->
            binding.terms?.let { terms ->
                terms.root.visibility = if (!showTerms) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                terms.checkBox.apply {
                    isEnabled = !showError
                    if (showError) {
                        val bottomDialog = GenericBottomDialog.create(
                            getString(R.string.attention_title),
                            getString(R.string.checkout_terms_required),
                            resources.getString(R.string.dialog_cancel),
                            resources.getString(R.string.dialog_continue),
                            false
                        )
                        bottomDialog.rightButtonSubject
                            .doOnNext { _ ->
                                updateCheckBox(false)
                            }.subscribe()
                        bottomDialog.leftButtonSubject
                            .doOnNext { _ ->
                                updateCheckBox(false)
                            }.subscribe()
                        bottomDialog.show(
                            childFragmentManager,
                            GenericBottomDialog.tag
                        )
                        // The checkbox is unchecked while the dialog is open, so the terms must be
                        // ticked again before ordering.
                        isChecked = false
                    }
                }
            }
        }
    }

    override fun onInvoicesEmpty() {
        getBinding()?.invoiceSection?.invoiceList?.visibility = View.GONE
        getBinding()?.invoiceSection?.noInvoice?.visibility = View.VISIBLE
    }

    override fun onInvoicesLoaded(invoices: List<Invoice?>) {
        getBinding()?.invoiceSection?.noInvoice?.visibility = View.GONE
        getBinding()?.invoiceSection?.invoiceList?.let { invoiceList ->
            invoiceList.visibility = View.VISIBLE
            val adapter = invoiceAdapter()
            // A single invoice is selected automatically and set on the basket, so the user does
            // not have to pick it.
            if (invoices.size == 1) {
                invoices[0]?.isSelected = true
                basketController().invoice = invoices[0]
            }
            adapter.setItems(invoices)
            // Once the selection subject has an observer, a later load only replaces the items and
            // skips subscribing again, so each tap is handled once.
            if (adapter.selectionSubject.hasObservers()) return
            adapter.selectionSubject.doOnNext { invoice ->
                navigator()?.openInvoice(this, invoice)
            }.subscribe()
            adapter.changeSubject
                .doOnNext { invoice ->
                    if (invoice.isSelected) {
                        for (_invoice in adapter.getItems().filterIsInstance<Invoice>()) {
                            if (_invoice?.invoiceId != invoice.invoiceId && _invoice != null) {
                                _invoice.isSelected = false
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    basketController().invoice = if (!invoice.isSelected) null else invoice
                }.subscribe()
            getBinding()?.invoiceSection?.invoiceRecycler?.adapter = invoiceAdapter()
        }
    }

    override fun onLoadingStarted() {
    }

    /**
     * The default path sends the basket to the upsell request, and its reply arrives in
     * onUpSellCheckOutLoaded. Passing false creates the order at once and calls
     * handleButtonOrder(false).
     */
    private fun checkOut(upSellCheckout: Boolean = true) {
        basketController().createBasket().let { basket ->
            basket.contactPhone = getContactPhone()
            val analytics = AnalyticsTracker(requireContext())
            analytics.trackBeginCheckout(basketController().calculatedResponse?.basketTotal?.toDouble() ?: 0.0)
            showLoading()
            if (upSellCheckout) {
                viewModel().createUpSellOrder(basket)
                return
            }
            viewModel().createOrder(basket)
            handleButtonOrder(false)
        }
    }

    /**
     * The coupon is added to the controller first, so the basket built for the calculation already
     * contains it.
     */
    private fun addCoupon(coupon: Coupon) {
        val controller = basketController()
        controller.addCoupon(coupon)
        calculateBasket(controller.createBasket())
    }

    private fun removeLinkedCoupon(couponExtra: String?) {
        // Codes are lowercased with the default locale, and the caller lowercases couponExtra the
        // same way. A null code also matches a null couponExtra.
        couponAdapter().getItems().filterIsInstance<Coupon>().firstOrNull {
            it?.code?.lowercase(Locale.getDefault()) == couponExtra }
            ?.let {
                basketController().coupons?.remove(it)
            }
    }

    private fun setupBasketButton() {
        // Sends the selected payment method and opens the card payment screen unless payment is made on delivery.
        fun navigateToPayment() {
            // Uses the key of the selected adapter item, falling back to "cash" when none is
            // selected.
            basketController().paymentMethod = (
                paymentMethodAdapter().getItems().filterIsInstance<PaymentMethod>().firstOrNull { paymentMethod ->
                    paymentMethod?.isSelected?.value == true
                }?.paymentMethod?.key ?: "cash"
            )
            // The offline flag saved by setupPaymentMethods (cash or POS) skips the card screen
            // and checks out at once.
            if (preferences()?.getPaymentMethod() == true) {
                checkOut()
                return
            }
            val intent = Intent(requireActivity(), AdyenTransparentActivity::class.java)
            val bundle = Bundle()
            // The Adyen payment methods travel inside a nested bundle, next to the basket total.
            // The result comes back with request code 20.
            bundle.putParcelable("paymentMethodBundle", paymentMethodsResponse)
            intent.putExtra("paymentMethodResponse", bundle)
            intent.putExtra("basketTotal", basketController().calculatedResponse?.basketTotal)
            requireActivity().startActivityFromFragment(this, intent, 20)
        }

        fun showProceedDialog() {
            val dialog = GenericBottomDialog.newInstance(
                getString(R.string.checkout_order_now),
                getString(R.string.checkout_proceed_message),
                resources.getString(R.string.dialog_cancel),
                resources.getString(R.string.dialog_continue)
            )
            // Only the right button proceeds; the left button just closes the dialog.
            dialog.rightButtonSubject.doOnNext { _ -> navigateToPayment() }
                .subscribe()
            dialog.show(childFragmentManager, GenericBottomDialog.tag)
        }

        getBinding()?.checkoutButton?.let { basket ->
            basket.titleText.text = getString(R.string.checkout_order_now)
            basket.root.updateTotalText()
            basket.basketButton.setClickAction {
                // Missing totals count as 0.0. For example, a minimum of 10.0 against a total of
                // 8.5 opens the minimum-order dialog. Only when the minimum is met do the ticked
                // terms and accepted consents lead to the proceed dialog.
                val minimumTotal = basketController().calculatedResponse?.minimumTotal?.toDouble() ?: 0.0
                val basketTotal = basketController().calculatedResponse?.basketTotal?.toDouble() ?: 0.0
                if (minimumTotal > basketTotal) {
                    showDialogWithCallbacks()
                } else if (getBinding()?.terms?.checkBox?.isChecked == true && areConsentsAccepted()) {
                    showProceedDialog()
                } else {
                    // When terms or consents are missing, the page scrolls to the terms block,
                    // vibrates, shows the terms error dialog and redraws the consents so their
                    // errors appear.
                    getBinding()?.scrollView?.smoothScrollTo(
                        getBinding()?.terms?.root?.x?.toInt() ?: 0,
                        getBinding()?.terms?.root?.y?.toInt() ?: 0
                    )
                    requireContext().vibrate(amplitude = 5)
                    updateCheckBox(true)
                    getConsents()?.let { consents -> updateConsentList(consents) }
                }
            }
        }
    }

    private fun updateBasketList() {
        basketAdapter().let { adapter ->
            swipeButtonsHelper.getSwipedPositions().clear()
            // Items are added in a fixed order: products, then calculated extras, then combos,
            // then dependent items. Adapter positions follow this order.
            adapter.clear()
            adapter.addItems((adapter.basketController.basket.basketProducts ?: ArrayList()).toMutableList())
            adapter.addItems((adapter.basketController.calculatedResponse?.extraProducts ?: ArrayList()).toMutableList())
            adapter.addItems((adapter.basketController.basket.comboObjects ?: ArrayList()).toMutableList())
            adapter.addItems((adapter.basketController.basket.dependentItems ?: ArrayList()).toMutableList())
        }
    }

    private fun setupSuggestions() {
        val basketSuggestions = storeManager().menu.getBasketSuggestions()
        getBinding()?.let { binding ->
            binding.suggestions?.let { _suggestionBinding ->
                _suggestionBinding.root.visibility = if (basketSuggestions.isNotEmpty()) View.VISIBLE
                else View.GONE
                val suggestionList = _suggestionBinding.suggestionsList
                val adapter = suggestionsAdapter()
                adapter.setItems(basketSuggestions)
                adapter.productSubject
                    .doOnNext { product ->
                        val basket = basketController().basket
                        basket.addProduct(requireContext(), BasketProduct(product))
                        calculateBasket(basketController().createBasket())
                    }.subscribe()
                suggestionList.adapter = adapter
            }
        }
    }

    private fun initBasketUI() {
        // Dependent items always use the plain remove dialog.
        fun showRemoveDialog(isDependent: Boolean = false, onRemove: () -> Unit) {
            // Every branch uses the same confirmation dialog. The second callback recalculates the
            // basket after a removal.
            if (isDependent) {
                showConfirmationDialog(onRemove) { calculateBasket(basketController().createBasket()) }
            } else if (basketController().containsOffer()) {
                showConfirmationDialog(onRemove) { calculateBasket(basketController().createBasket()) }
            } else {
                showConfirmationDialog(onRemove) { calculateBasket(basketController().createBasket()) }
            }
        }

        val context = requireContext()
        swipeButtonsHelper = object : SwipeButtonsHelper(context) {
            override fun instantiateButtons(
                viewHolder: RecyclerView.ViewHolder?,
                buttonsList: MutableList<SwipeButtonsHelper.SwipeButton>?
            ) {
                // Each row gets one delete button with a tinted icon. A click dispatches on the
                // row's view holder type to the matching adapter subject, and the subscriptions
                // further down handle it.
                if (buttonsList != null) {
                    val buttonContext = requireContext()
                    val bitmap = ContextCompat.getDrawable(requireContext(), R.drawable.ic_swipe_delete)?.apply {
                        setTint(ContextCompat.getColor(requireContext(), R.color.swipe_icon_tint))
                    }?.toBitmap(config = Bitmap.Config.ARGB_8888)
                    buttonsList.add(
                        SwipeButtonsHelper.SwipeButton(
                            buttonContext, "", bitmap, -0x10000,
                            object : SwipeButtonsHelper.SwipeButtonListener {
                                override fun onClick(position: Int) {
                                    val viewHolder = getBinding()?.basketList?.basketRecycler
                                        ?.findViewHolderForAdapterPosition(position)
                                    if (viewHolder is ProductCheckoutAdapter.ComboViewHolder) {
                                        viewHolder.getComboObject()?.let { combo ->
                                            basketAdapter().comboRemovedSubject.onNext(combo)
                                        }
                                    } else if (viewHolder is ProductCheckoutAdapter.BasketProductViewHolder) {
                                        basketAdapter().basketPositionSubject.onNext(position)
                                    } else if (viewHolder is ProductCheckoutAdapter.ExtraViewHolder) {
                                        viewHolder.getExtraProduct()?.let { product ->
                                            basketAdapter().extraRemovedSubject.onNext(product)
                                        }
                                    } else if (viewHolder is ProductCheckoutAdapter.DependentViewHolder) {
                                        viewHolder.getDependentProduct()?.let { product ->
                                            if (product.remRemoveFunc != true) {
                                                basketAdapter().dependentRemovedSubject.onNext(product)
                                            } else {
                                                resetSwipe()
                                            }
                                        }
                                    }
                                }
                            })
                    )
                }
            }
        }
        getBinding()?.let { binding ->
            binding.basketList?.let { _section ->
                val basketRecycler = _section.basketRecycler
                val decorationContext = basketRecycler.context
                val dividerColor = ContextCompat.getColor(basketRecycler.context, R.color.basket_divider)
                basketRecycler.addItemDecoration(LineDividerDecoration(decorationContext, dividerColor, 1.0f))
                val adapter = basketAdapter()
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                })
                // Remembers each selected position once in the helper's swiped set.
                adapter.selectedPositionSubject.doOnNext { position ->
                    val swipedPositions = swipeButtonsHelper.getSwipedPositions()
                    if (!swipedPositions.contains(position)) {
                        swipedPositions.add(position)
                    }
                }.subscribe()
                updateBasketList()
                // Any cart change in the adapter rebuilds the basket and recalculates it. Errors
                // in the stream are logged, not thrown.
                adapter.cartChangedSubject.doOnNext { _ ->
                    calculateBasket(adapter.basketController.createBasket())
                }.subscribe({ }, { e -> Logger.error(e) })
                // Basket products are looked up by adapter position and removed from the basket
                // only if the row really holds a BasketProduct.
                adapter.basketPositionSubject.doOnNext { position ->
                    showRemoveDialog {
                        val product = basketAdapter().getItem(position) as? BasketProduct
                        if (product != null) {
                            adapter.basketController.basket.basketProducts?.remove(product)
                            basketAdapter().notifyDataSetChanged()
                        }
                    }
                }.subscribe({ }, { e -> Logger.error(e) })
                adapter.comboRemovedSubject.doOnNext { combo ->
                    showRemoveDialog {
                        adapter.basketController.basket.comboObjects?.remove(combo)
                        basketAdapter().notifyDataSetChanged()
                    }
                }.subscribe({ }, { e -> Logger.error(e) })
                adapter.dependentRemovedSubject.doOnNext { product ->
                    showRemoveDialog(true) {
                        adapter.basketController.basket.dependentItems?.remove(product)
                        basketAdapter().notifyDataSetChanged()
                    }
                }.subscribe({ }, { e -> Logger.error(e) })
                // Extras are removed without a dialog. The coupon linked to the extra is also
                // dropped from the basket, and then the basket is recalculated.
                adapter.extraRemovedSubject.doOnNext { product ->
                    adapter.basketController.calculatedResponse?.extraProducts?.remove(product)
                    removeLinkedCoupon(product.linkedCouponCode?.lowercase(Locale.getDefault()))
                    calculateBasket(adapter.basketController.createBasket())
                }.subscribe({ }, { e -> Logger.error(e) })
                // The adapter is set before the swipe helper is attached, so the helper works on a
                // populated list.
                basketRecycler.adapter = adapter
                swipeButtonsHelper.attachToRecyclerView(basketRecycler)
            }
        }
    }

    private fun setupPaymentMethods(paymentMethods: List<PaymentMethod?>) {
        // Flips the expanded flag, rebuilds the list for the new state and turns the toggle by 180
        // degrees.
        fun togglePaymentMethods() {
            setPaymentMethodsExpanded(!isPaymentMethodsExpanded())
            setupPaymentMethods(getPaymentMethodList(!isPaymentMethodsExpanded()))
            getBinding()?.paymentSection?.toggle?.let { toggle ->
                toggle.rotation = getBinding()?.paymentSection?.toggle?.rotation?.plus(180.0f) ?: 0.0f
            }
        }

        getBinding()?.paymentSection?.let { section ->
            val recycler = section.paymentList
            val adapter = paymentMethodAdapter()
            adapter.setItems(paymentMethods.toMutableList())
            // The preselected method counts as a click on it: its offline flag decides the way to pay.
            paymentMethods.firstOrNull { it?.isSelected?.value == true }?.let { preferences()?.setPaymentMethod(it.isCash() || it.isPos()) }
            // A click selects only the clicked method, saves whether it is paid offline (cash or
            // POS) and sets its key on the basket. Other payment variations leave the basket's
            // method unchanged.
            adapter.paymentSubject.doOnNext { paymentSelected ->
                for (paymentMethod in paymentMethodAdapter().getItems().filterIsInstance<PaymentMethod>()) {
                    paymentMethod?._isSelected?.setValue(paymentMethod == paymentSelected)
                }
                preferences()?.setPaymentMethod(paymentSelected.isCash() || paymentSelected.isPos())
                adapter.notifyDataSetChanged()
                when (paymentSelected.paymentMethod) {
                    PaymentVariations.CASH -> adapter.basketController.paymentMethod = paymentSelected.paymentMethod.key
                    PaymentVariations.POS -> adapter.basketController.paymentMethod = paymentSelected.paymentMethod.key
                    PaymentVariations.ADYEN -> adapter.basketController.paymentMethod = paymentSelected.paymentMethod.key
                    else -> {}
                }
            }.subscribe()
            recycler.adapter = adapter
        }
        getBinding()?.paymentSection?.let { section ->
            section.toggle?.let { toggle ->
                toggle.visibility = View.GONE
                if (toggle.visibility == View.VISIBLE) {
                    toggle.setClickAction { togglePaymentMethods() }
                }
            }
        }
    }

    private fun setupTerms() {
        getBinding()?.terms?.let { terms ->
            terms.termsText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupCouponList() {
        getBinding()?.couponSection?.couponList?.let { couponList ->
            val adapter = couponAdapter()
            couponList.refreshCoupons()
            // Tapping a listed coupon adds it to the basket and recalculates.
            adapter.couponSubject.doOnNext { coupon -> addCoupon(coupon) }.subscribe()
            couponList.adapter = adapter
        }
    }

    private fun setupCouponSection() {
        getBinding()?.let { binding ->
            binding.couponSection?.let { couponSection ->
                val couponSwitch = couponSection.couponToggle
                // Turning the switch on shows the card and fetches coupons. Turning it off hides
                // the card and clears every basket coupon.
                couponSwitch.onCheckedChange { buttonView, isChecked ->
                    couponSection.couponsCard.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    if (isChecked) viewModel().fetchCoupons() else basketController().clearCoupons()
                    hideKeyboard(couponSwitch.context, buttonView)
                }
                // The switch is turned on when the basket already holds coupons, so the coupon
                // card starts open.
                if (!basketController().coupons.isNullOrEmpty()) couponSection.couponToggle.isChecked = true

                couponSection.addCouponButton.setClickAction {
                    val coupon = couponSection.couponInput.text.toString()
                    // Empty input is ignored, but the keyboard is still hidden.
                    if (coupon.isNotEmpty()) addCoupon(Coupon(couponSection.couponInput.text.toString()))
                    hideKeyboardFor(couponSection.addCouponButton)
                }

                val couponInput = couponSection.couponInput
                couponInput.setOnEditorActionListener { textView, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        if (textView.text.toString().isNotEmpty()) addCoupon(Coupon(textView.text.toString()))
                        hideKeyboardFor(couponInput)
                    }
                    // Returning false leaves the action unconsumed, so the default handling of the
                    // editor action still runs.
                    return@setOnEditorActionListener false
                }
                setupCouponList()
            }
        }
    }

    private fun View.refreshCoupons(): View {
        val adapter = couponAdapter()
        val summerCoupons = adapter.userController.getCoupons()
        if (summerCoupons != null) {
            // Listed coupons that equal a basket coupon are shown as selected and take the basket
            // coupon's error and warning; the others have their errors cleared. Basket coupons
            // that are not in the user's list are appended. For example, user coupons A and B with
            // basket coupons B and C give A (cleared), B (selected), C.
            val finalList = summerCoupons.map { summerCoupon ->
                adapter.basketController.coupons?.find { summerCoupon == it }?.let { matchedCoupon ->
                    summerCoupon?.run {
                        // copy the basket's coupon state onto the listed coupon
                        this._isSelected?.setValue(true)
                        this.couponError = matchedCoupon.couponError
                        this.warning = matchedCoupon.warning
                    }
                } ?: summerCoupon?.clearErrors()
                summerCoupon
            }
            val basketOnlyCoupons = adapter.basketController.coupons?.filter {
                !(adapter.userController.getCoupons()?.contains(it) ?: false)
            } ?: ArrayList()
            adapter.setItems((finalList + basketOnlyCoupons).toMutableList())
        }
        return this
    }

    private fun View.updateTotalText(): View {
        getBinding()?.checkoutButton?.totalText?.let { textView ->
            val orderTotal = basketController().calculatedResponse?.basketTotal
            // A null total hides the total text; a total shows it again.
            if (orderTotal != null) {
                textView.text = fromHtml(getString(R.string.price_value_format, orderTotal))
                textView.visibility = View.VISIBLE
                return this
            }
            textView.visibility = View.GONE
        }
        return this
    }

    override fun onUpSellCheckOutLoaded(response: UpSellCheckOutResponse) {
        // An upsell offer saves the used counter and shows the dialog. Its first callback orders
        // at once; its second recalculates the basket with the extra flag. Without an offer, the
        // order is created directly.
        if (response.upSellCheckOut != null) {
            preferences()?.setUpsellCheckoutCounter(response.usedCounter)
            showUpSellDialog(
                response.upSellCheckOut,
                { checkOut(false) },
                { calculateBasket(basketController().createBasket(), true) }
            )
            return
        }
        checkOut(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCheckoutDialogBinding {
        return FragmentCheckoutDialogBinding.inflate(inflater, container, false)
    }

    private fun setupDeliveryNotes() {
        getBinding()?.let { binding ->
            binding.note?.let { note ->
                val noteInput = note.noteInput
                // The hint is shown only for delivery; carryout gets an empty hint.
                noteInput.hint = if (storeManager().isDelivery())
                    noteInput.context.getString(R.string.delivery_note_hint)
                else ""
                noteInput.setText(basketController().selectedTime)
                noteInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Every edit writes the trimmed text back to selectedTime, so the basket
                    // always holds the current note.
                    override fun afterTextChanged(s: Editable?) {
                        s?.let { e ->
                            e.trim().toString().let {
                                basketController().selectedTime = it
                            }
                        }
                    }
                })
            }
        }
    }

    private fun setupDeliveryCard() {
        getBinding()?.let { binding ->
            binding.deliveryCard?.let { _deliveryCardBinding ->
                val cardView = _deliveryCardBinding.cardView.apply {
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (storeManager().isDelivery()) R.color.delivery_blue else R.color.carryout_red
                        )
                    )
                }
                cardView.updateDeliveryAddress().updateDeliveryCard()
                _deliveryCardBinding.changeButton.run {
                    visibility = View.VISIBLE
                    // Opens the delivery options screen with this fragment as caller.
                    setClickAction { navigator()?.openDeliveryOptions(this@CheckoutDialogFragment) }
                }
            }
        }
    }

    private fun View.updateDeliveryAddress(): View {
        getBinding()?.deliveryCard?.addressText?.let { addressText ->
            addressText.text = when {
                storeManager().isDelivery() -> {
                    storeManager().address?.fullAddressName
                }
                storeManager().swapMethod?.swapEnable == true -> {
                    storeManager().swapMethod?.storeAddress
                }
                else -> {
                    storeManager().store?.fullAddress
                }
            }
        }
        return this
    }

    private fun View.updateCompletionTime(): View {
        fun formatCompletionTime(response: String): String {
            // completionMinutes must be an integer string, since toInt throws otherwise. Examples:
            // 45 gives "45 minutes", 60 gives "1 hour", 75 gives "1 hour 15 minutes", 120 gives "2
            // hours", 135 gives "2 hours 15 minutes". A negative value gives "".
            val orderInMinutes = response.toInt()
            return when {
                orderInMinutes < 60 -> "$orderInMinutes ${getString(R.string.time_minutes)}"
                orderInMinutes == 60 -> "1 ${getString(R.string.time_hour)}"
                orderInMinutes in 61..119 -> {
                    "1 ${getString(R.string.time_hour)} ${orderInMinutes % 60} ${getString(R.string.time_minutes)}"
                }
                orderInMinutes >= 120 -> {
                    val minutesLeft = orderInMinutes % 60
                    if (minutesLeft == 0) {
                        "${orderInMinutes / 60} ${getString(R.string.time_hours)}"
                    } else {
                        "${orderInMinutes / 60} ${getString(R.string.time_hours)} $minutesLeft ${getString(R.string.time_minutes)}"
                    }
                }
                else -> ""
            }
        }

        // The time card uses the opposite colour to the delivery card for the same order type.
        getBinding()?.timeCard?.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(), if (storeManager().isDelivery()) R.color.carryout_red
                else R.color.delivery_blue
            )
        )
        // A missing calculation shows "0" minutes.
        getBinding()?.timeText?.let { time ->
            time.text = formatCompletionTime(basketController().calculatedResponse?.completionMinutes ?: "0")
        }
        return this
    }

    private fun setupHeader() {
        getBinding()?.let { binding ->
            binding.headerLayout?.let { headerLayout ->
                getBinding()?.headerTitle?.text =
                    getString(if (storeManager().isDelivery()) R.string.checkout_title_delivery else R.string.checkout_title_carryout)
                // The header title and the completion time both depend on whether the order is
                // delivery or carryout.
                headerLayout.updateCompletionTime()
            }
        }
    }

    override fun onCouponsLoaded() {
        getBinding()?.couponSection?.root?.refreshCoupons()
    }

    override fun onPaymentMethodsLoaded(adyenPaymentMethodsResponse: AdyenPaymentMethodsResponse) {
        super.onPaymentMethodsLoaded(adyenPaymentMethodsResponse)
        getBinding()?.loadingLayout?.root?.visibility = View.GONE
        // The app's own response model is mapped to JSON and parsed with Adyen's serializer,
        // giving the type the card payment screen expects.
        paymentMethodsResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(
            AdyenPaymentRequestMapper.toJson(adyenPaymentMethodsResponse)
        )
    }

    private fun observeViewModel() {
        val model = viewModel()
        val calculation = model.getBasketFlow()
        // Every flow is observed with this fragment as lifecycle owner. getBasketFlow is observed
        // twice, with the basket observer and with the upsell observer, so each emission reaches
        // both.
        calculation.data.observe(this, model.getBasketResult())
        calculation.networkState.observe(this, model.getBasketState())
        model.getProfileDetailFlow().data.observe(this, model.getProfileDetailResult())
        model.getCouponFlow().data.observe(this, model.getCouponResult())
        val order = model.getBasketResultFlow()
        order.data.observe(this, model.getBasketResult())
        order.networkState.observe(this, model.getBasketState())
        val invoices = model.getInvoicesFlow()
        invoices.data.observe(this, model.getInvoicesResult())
        invoices.networkState.observe(this, model.getInvoicesState())
        model.getConsentFlow().data.observe(this, model.getConsentResult())
        model.getMenuFlow().data.observe(this, model.getMenuResult())
        val upSell = model.getBasketFlow()
        upSell.data.observe(this, model.getUpSellResult())
        upSell.networkState.observe(this, model.getBasketState())
        model.getAdyenCardsFlow().data.observe(this, model.getAdyenPaymentMethodsResult())
        model.getAuthFlow().data.observe(this, model.getAuthResult())
    }

    override fun initViews() {
        super.initViews()
        // Observers are registered before the first fetches below, so their results are delivered
        // to this fragment.
        observeViewModel()
        getBinding()?.let { binding ->
            binding.closeButton?.let { closeButton ->
                closeButton.setClickAction { dismiss() }
            }
            binding.invoiceSection?.noInvoice?.setClickAction { navigator()?.showInvoiceAddEdit(this, null) }
        }

        // The sections are built first; the fetches that fill them run last.
        setupHeader()
        setupDeliveryCard()
        setupCouponSection()
        initBasketUI()
        setupSuggestions()
        setupPaymentMethods(getPaymentMethodList(!isPaymentMethodsExpanded()))
        setupDeliveryNotes()
        consentsSetup()
        setupTerms()
        setupBasketButton()
        bindSwapDelivery()
        // Loads consents for "checkout", the store's Adyen payment methods and the invoices, then
        // calculates the basket with no invoice chosen.
        viewModel().let { model ->
            model.updateConsent("checkout")
            model.fetchAdyenPaymentMethods(storeManager().getStoreId())
            model.fetchInvoices()
            val basket = basketController().createBasket()
            basket.invoiceId = null
            model.calculateBasket(basket)
        }
    }
}
