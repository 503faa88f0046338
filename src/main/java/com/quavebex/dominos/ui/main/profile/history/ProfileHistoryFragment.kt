/*
 * Lists the signed-in user's past orders and sends a chosen order on to the orders screen. The
 * Koin-provided HistoryViewModel is the presenter. onViewInit attaches its three observers to this
 * fragment, and onCreate, onResume and the retry button start loads only when logged in. Presenter
 * callbacks switch between the loading view and the content view, and a tap on an order hands its
 * id to another screen through a fragment result.
 */
package com.quavebex.dominos.ui.main.profile.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import databinding.FragmentProfileHistoryBinding
import app.history.HistoryOrderAdapter
import app.util.setThrottledClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavebex.dominos.io.models.history.HistoryOrder
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment

class ProfileHistoryFragment :
    BaseFragment<FragmentProfileHistoryBinding, ProfileHistoryView, HistoryViewModel>(),
    ProfileHistoryView {

    private val historyViewModel: HistoryViewModel by viewModel()

    private var adapter: HistoryOrderAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileHistoryBinding = FragmentProfileHistoryBinding
        .inflate(inflater, container, false)

    override fun createPresenter(): HistoryViewModel = historyViewModel

    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        refreshContent()
    }

    override fun onSessionStart() {}

    /**
     * This is reached when the history has no orders, so an empty history shows the loading view
     * and its retry button.
     */
    override fun onLoading() = showLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshIfSignedIn()
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            refreshIfSignedIn()
        }
    }

    override fun onOrdersLoaded(response: HistoryResponse) {
        showContent()
        // A new adapter is built and subscribed on every load. Inside apply, adapter means the
        // RecyclerView's adapter; the outer assignment sets the fragment field. If binding is
        // null, the adapter is still filled but never attached.
        adapter = HistoryOrderAdapter(true).also { a ->
            binding?.recyclerView?.apply {
                adapter = a
                a.orderSubject.doOnNext { navigateToOrder(it) }.subscribe()
            }
        }
        adapter?.setItems(response.getOrdersHistory(requireContext()))
    }

    private fun refreshIfSignedIn() {
        // Does nothing when loadingController is null or does not report a logged-in user.
        if (loadingController?.isLoggedIn() == true) createPresenter().fetchHistory()
    }

    private fun observeViewModel() = createPresenter().run {
        historyState.run {
            // With the fragment itself as lifecycle owner, these observers stay active until the
            // fragment, not its view, is destroyed.
            data.observe(this@ProfileHistoryFragment, historyObserver)
            networkState.observe(this@ProfileHistoryFragment, stateObserver)
        }
        authState.data.observe(this@ProfileHistoryFragment, authObserver)
    }

    private fun navigateToOrder(order: HistoryOrder) {
        // The receiving screen must listen on request key "48" and read the order id under "Order
        // Selection"; showOrders then switches screens.
        setFragmentResult("48", bundleOf("Order Selection" to order.id))
        fragmentNavigator?.showOrders()
    }

    override fun showLoading() {
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.contentView?.visibility = View.GONE
        // Each call sets the retry click again. A retry repeats the signed-in check before it
        // fetches.
        binding?.retryButton?.setThrottledClick { refreshIfSignedIn() }
    }

    private fun showContent() {
        binding?.contentView?.visibility = View.VISIBLE
        binding?.loadingView?.visibility = View.GONE
    }
}
