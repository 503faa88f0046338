/*
 * Shows the user's stored payment cards in a list and lets them delete one after a confirmation
 * bottom dialog. onViewInit hooks the view model's observers to the repository LiveData with this
 * fragment as lifecycle owner, and those observers call back through the ProfileCardsView methods
 * overridden here. The card list is reloaded on resume, on session start and after each successful
 * delete. showPaymentMethods converts the app's response into the Adyen response type and switches
 * between the card view and the empty view. Adapter click subscriptions are saved as dispose
 * actions, which onDestroyView runs.
 */
package com.quavebex.dominos.ui.main.profile.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.payment3.PaymentMethodAdapter
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.google.gson.Gson
import com.quavebex.dominos.R
import databinding.FragmentProfileCardsBinding
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.adyen.payment.DeleteAdyenPaymentRequest
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileCardsFragment :
    BaseFragment<FragmentProfileCardsBinding, ProfileCardsView, ProfileCardsViewModel>(),
    ProfileCardsView {

    /**
     * Starts as an empty response and is replaced on each showPaymentMethods call.
     */
    private var paymentMethodsResponse = PaymentMethodsApiResponse()
    /**
     * Lazy, so setupRecyclerView and submitCards share one adapter, which is created on first
     * access.
     */
    private val cardsAdapter: PaymentMethodAdapter by lazy {
        createCardsAdapter()
    }

    /**
     * Dispose actions for the adapter click subscriptions; onDestroyView runs and empties it, so a
     * recreated view starts with a fresh list.
     */
    private val viewSubscriptions = mutableListOf<() -> Unit>()

    /**
     * The card is captured by the right-button handler, so only that card's id goes into the
     * delete request.
     */
    private fun showDeleteConfirmation(storedPaymentMethod: StoredPaymentMethod) {
        val title = getString(R.string.title_confirm_delete_card)
        val message = getString(R.string.message_confirm_delete_card)
        val cancel = getString(R.string.button_cancel)
        val delete = getString(R.string.button_delete)

        val dialog = GenericBottomDialog.newInstance(
            title = title,
            message = message,
            l_b_title = cancel,
            r_b_title = delete
        )

        // Left Button - Cancel
        dialog.leftButtonSubject
            .doOnNext { ignoreConfirmResult(it) }
            .subscribe()

        // Right Button - Delete
        dialog.rightButtonSubject
            .doOnNext { deleteStoredCard(storedPaymentMethod, it) }
            .subscribe()

        dialog.show(childFragmentManager, GenericBottomDialog.tag)
    }

    private fun ignoreConfirmResult(b: Boolean) {}

    /**
     * The Boolean from the dialog button is not read, so any emission sends the request.
     */
    private fun deleteStoredCard(card: StoredPaymentMethod, b: Boolean) {
        val deleteCardRequest = DeleteAdyenPaymentRequest(card.id, "")
        requestCardDeletion(deleteCardRequest)
    }

    private fun requestCardDeletion(deleteAdyenCardRequest: DeleteAdyenPaymentRequest) {
        presenter.deleteCard(deleteAdyenCardRequest)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileCardsBinding = FragmentProfileCardsBinding.inflate(inflater, container, false)

    /**
     * Returns the Koin-provided view model, so the base fragment and this class use the same
     * instance.
     */
    override fun createPresenter(): ProfileCardsViewModel = presenter

    val presenter: ProfileCardsViewModel by viewModel()

    /**
     * Card-list results and deletion results both arrive through adyenCardsState.data, so both
     * reach profileLiveData, which tells them apart by type.
     */
    private fun observeViewModel() {
        with(presenter) {
            adyenCardsState.run {
                data.observe(this@ProfileCardsFragment, profileLiveData)
                networkState.observe(this@ProfileCardsFragment, paymentStateLiveData)
            }

            authState.run {
                data.observe(this@ProfileCardsFragment, authLiveData)
            }
        }
    }

    private fun createCardsAdapter(): PaymentMethodAdapter = PaymentMethodAdapter()

    /**
     * Observers and adapter wiring are set up before refreshContent runs.
     */
    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        setupRecyclerView()
        hideEmptyState()
        refreshContent()
    }

    /**
     * The list is reloaded from the server rather than edited locally, so the screen shows what is
     * actually stored.
     */
    override fun onDeleteSuccess() {
        super.onDeleteSuccess()
        hideToolbar()
        refreshPaymentMethods()
    }

    override fun onSessionStart() {
        refreshPaymentMethods()
    }

    /**
     * Reloads the cards whenever the fragment resumes, so cards added elsewhere appear on return.
     */
    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            refreshPaymentMethods()
        }
    }

    /**
     * Retrieve payment methods anew.
     */
    private fun refreshPaymentMethods() {
        presenter.requestPaymentMethods()
    }

    /**
     * If the binding is null, the adapter is not attached, but the click subscriptions are still
     * made.
     */
    private fun setupRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.adapter = cardsAdapter
        }
        cardsAdapter.run {
            // Card clicks are ignored on this screen
            val cardSubscription = cardClicks
                .doOnNext { ignoreCardSelection(it) }
                .subscribe()
            viewSubscriptions.add { cardSubscription.dispose() }

            // Trash clicks open the delete confirmation
            val trashSubscription = trashClicks
                .doOnNext { showDeleteDialogFor(it!!) }
                .subscribe()
            viewSubscriptions.add { trashSubscription.dispose() }
        }
    }

    /**
     * Subscriptions are disposed before super so that click handlers stop before the view is torn
     * down.
     */
    override fun onDestroyView() {
        viewSubscriptions.forEach { it() }
        viewSubscriptions.clear()
        super.onDestroyView()
    }

    private fun ignoreCardSelection(it: StoredPaymentMethod?) {
    }

    private fun showDeleteDialogFor(card: StoredPaymentMethod) {
        showDeleteConfirmation(card)
    }

    /**
     * A null or empty list leaves the adapter unchanged. For example, 2 cards are copied into a
     * new mutable list and submitted, and 0 cards skips the call.
     */
    private fun submitCards(cards: List<StoredPaymentMethod>?) {
        if (cards?.size ?: 0 > 0) {
            cardsAdapter.submitList(cards?.toMutableList() as MutableList<StoredPaymentMethod?>)
        }
    }

    /**
     * Hides only the hint view; the card and empty views are switched later by showCardsState and
     * showEmptyState.
     */
    private fun hideEmptyState() {
        binding?.hintView?.visibility = View.GONE
    }

    private fun showCardsState() {
        binding?.cardsView?.visibility = View.VISIBLE
        binding?.emptyView?.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding?.emptyView?.visibility = View.VISIBLE
        binding?.cardsView?.visibility = View.GONE
    }

    override fun showDeleteCardError(error: String) {
        super.showDeleteCardError(error)
        baseActivity?.showErrorMessage(error)
    }

    /**
     * Round trip: Gson writes the app model as JSON, and the Adyen serializer reads it back so the
     * adapter gets StoredPaymentMethod objects. The app model's field names must therefore match
     * what the serializer expects.
     */
    override fun showPaymentMethods(adyenPaymentMethodsResponse: AdyenPaymentMethodsResponse) {
        super.showPaymentMethods(adyenPaymentMethodsResponse)
        val json = Gson().toJson(adyenPaymentMethodsResponse)
        val jsonObj = JSONObject(json)
        paymentMethodsResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObj)

        // A null list and an empty list both lead to the empty state. With 3 stored cards, the
        // card view is shown and all 3 are submitted.
        if (paymentMethodsResponse.storedPaymentMethods != null &&
            paymentMethodsResponse.storedPaymentMethods?.size != 0
        ) {
            showCardsState()
            paymentMethodsResponse.storedPaymentMethods?.let { submitCards(it) }
        } else {
            showEmptyState()
        }
    }
}
