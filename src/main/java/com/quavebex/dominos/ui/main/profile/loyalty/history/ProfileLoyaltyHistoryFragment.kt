/*
 * Displays the loyalty history list. On view init it subscribes the ViewModel's three observers
 * with itself as lifecycle owner, attaches the list adapter and asks the ViewModel to load
 * history. Results come back through showLoyaltyHistory, which fills the adapter only while the
 * fragment is started and visible.
 */
package com.quavebex.dominos.ui.main.profile.loyalty.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.FragmentProfileLoyaltyHistoryBinding
import com.quavebex.dominos.io.models.loyalty.History
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import adapters.LoyaltyHistoryAdapter

class ProfileLoyaltyHistoryFragment :
    BaseFragment<FragmentProfileLoyaltyHistoryBinding, IProfileLoyaltyHistoryView, LoyaltyHistoryViewModel>(),
    IProfileLoyaltyHistoryView {

    /**
     * Koin supplies this ViewModel, and createPresenter hands the same instance to the base
     * fragment.
     */
    private val viewModel: LoyaltyHistoryViewModel by viewModel()

    // Adapters
    private val adapter by lazy { LoyaltyHistoryAdapter() }
    /**
     * Holds the dispose function of the current item-click subscription, so setupViews can end the
     * previous one before subscribing again.
     */
    private var disposeItemClicks: (() -> Unit)? = null

    // Initialization
    private fun observeViewModel() {
        viewModel.apply {
            // With the fragment as lifecycle owner, LiveData delivers to these observers only
            // while it is at least started and removes them when it is destroyed.
            authState.data.observe(this@ProfileLoyaltyHistoryFragment, authLiveData)
            loyaltyState.data.observe(this@ProfileLoyaltyHistoryFragment, loyaltyLiveData)
            loyaltyState.networkState.observe(this@ProfileLoyaltyHistoryFragment, stateLiveData)
        }
    }

    // Views
    private fun setupViews() {
        binding?.recyclerView?.adapter = adapter
        disposeItemClicks?.invoke()
        // The bound reference captures the Disposable returned by subscribe, so calling the stored
        // function disposes exactly that subscription.
        disposeItemClicks = adapter.itemClicks().doOnNext(::consumeHistory).subscribe()::dispose
    }

    private fun consumeHistory(history: History) {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileLoyaltyHistoryBinding =
        FragmentProfileLoyaltyHistoryBinding.inflate(inflater, container, false)

    override fun createPresenter(): LoyaltyHistoryViewModel = viewModel

    // History
    private fun showHistory(history: List<History>?) {
        // A null or empty list leaves the adapter's current items unchanged.
        if ((history?.size ?: 0) > 0)
            history?.let { adapter.setItems(it) }
    }

    // Buttons
    private fun setupListeners() {

    }

    override fun showLoyaltyHistoryError(error: String) {

    }
    override fun showLoyaltyHistory(loyaltyHistoryResponse: LoyaltyHistoryResponse) {
        // A response that arrives while the fragment is not started or not visible is dropped, and
        // nothing here keeps it for later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            this@ProfileLoyaltyHistoryFragment.isVisible
        ) {
            showHistory(loyaltyHistoryResponse.history)
        }
    }

    // on view init
    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        hideToolbar()
        setupListeners()
        setupViews()

        // Because this sits in onViewInit, each view init requests a fresh load.
        viewModel.loadLoyaltyHistory()
    }
}
