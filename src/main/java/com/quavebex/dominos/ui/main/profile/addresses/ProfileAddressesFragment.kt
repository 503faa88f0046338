/*
 * Shows the user's saved profile addresses in a list, or an empty-state view when none come back,
 * and lets the user add, edit or delete entries. The fragment binds LiveData from the view model's
 * address and auth sessions to observers owned by that view model. Those observers call back into
 * the ProfileAddressesView methods overridden here. Select and delete events come from the
 * adapter's subjects; editing first goes through executeWithAuth. Both the edit and the add paths
 * open ProfileEmptyAddressesFragment as a bottom sheet targeted back here with request code 8.
 * Addresses are reloaded on resume, on session start, after a successful delete and when a sheet
 * returns RESULT_OK.
 */
package com.quavebex.dominos.ui.main.profile.addresses

import android.content.Intent
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.profile.ui.ProfileAddressAdapter
import app.util.setThrottledClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileAddressesListResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import com.quavebex.dominos.ui.main.profile.addresses.empty.ProfileEmptyAddressesFragment
import databinding.FragmentProfileAddressesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileAddressesFragment : BaseFragment<FragmentProfileAddressesBinding, ProfileAddressesView, ProfileAddressesViewModel>(),
    ProfileAddressesView {
    /**
     * Koin-supplied view model; createPresenter returns this same instance every time, so
     * observers, auth calls and requests all share one presenter.
     */
    private val presenterLazy = viewModel<ProfileAddressesViewModel>()
    /**
     * The adapter is built on first access and then kept, so the subjects subscribed in
     * setupRecyclerView belong to the same instance that later receives items.
     */
    private val adapterLazy = lazy(::createAdapter)
    private val adapter: ProfileAddressAdapter by adapterLazy

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileAddressesBinding {
        return FragmentProfileAddressesBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ProfileAddressesViewModel {
        return presenterLazy.value
    }

    /**
     * Observers and adapter subjects are wired before refreshContent runs, so responses produced
     * from then on have a listener.
     */
    override fun onViewInit() {
        super.onViewInit()

        observeViewModel()
        setupRecyclerView()
        setupAddButton()

        refreshContent()
    }

    override fun onSessionStart() {
        loadAddresses()
    }

    override fun onBiometricChecked(pass: Boolean) {}

    /**
     * Only RESULT_OK with request code 8 or 9 triggers a reload; a cancelled result or any other
     * code leaves the list as it is. Both bottom sheets opened here register with code 8.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                8, 9 -> {
                    loadAddresses()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            loadAddresses()
        }
    }

    /**
     * The fragment is the lifecycle owner, so these view-model observers receive values only while
     * the fragment is at least started, and they are removed when it is destroyed.
     */
    private fun observeViewModel() {
        val viewModel = createPresenter()

        viewModel.getProfileAddressSession().let {
            it.data.observe(this@ProfileAddressesFragment, viewModel.profileResponseObserver)
            it.networkState.observe(this@ProfileAddressesFragment, viewModel.stateObserver)
        }

        // Only auth data is observed; the auth session's network state is not routed to
        // stateObserver.
        viewModel.getAuthSession().data.observe(this@ProfileAddressesFragment, viewModel.authResponseObserver)
    }

    private fun createAdapter(): ProfileAddressAdapter {
        return ProfileAddressAdapter()
    }

    private fun loadAddresses() {
        createPresenter().loadAddresses()
    }

    private fun setupRecyclerView() {
        binding?.addressList?.adapter = adapter
        adapter.run {
            // Both subscriptions go into disposables along with the fragment's other
            // subscriptions.
            selectSubject.doOnNext { onAddressSelected(it) }.subscribe().let(disposables::add)
            deleteSubject.doOnNext { onDeleteRequested(it) }.subscribe().let(disposables::add)
        }
    }

    private fun onAddressSelected(profileAddress: ProfileAddress) {
        // The edit sheet opens from inside the auth callback, which handleAuthResponse runs only
        // for an AutoSignInResponse without an error.
        createPresenter().executeWithAuth {
            editAddressWithAuth(profileAddress)
        }
    }

    private fun editAddressWithAuth(profileAddress: ProfileAddress) {
        // The isVisible check stops the sheet from opening if the fragment was hidden or lost its
        // view while auth was pending.
        if (isVisible) {
            // Sets the flag on the list item itself before it is passed to the sheet.
            profileAddress.isEditMode = true
            val ebsFragment = ProfileEmptyAddressesFragment()
            ebsFragment.setIsDetail(true)
            ebsFragment.setProfileAddress(profileAddress)
            ebsFragment.setTargetFragment(this@ProfileAddressesFragment, 8)
            fragmentNavigator?.showBottomSheetWithTag(ebsFragment, ebsFragment.tagName)
        }
    }

    private fun onDeleteRequested(profileAddress: ProfileAddress?) {
        showDeleteConfirmation(profileAddress!!)
    }

    private fun showAddresses(addresses: List<ProfileAddress?>) {
        // An empty list leaves the adapter's current items untouched; onAddressesLoaded already
        // sends empty results to showEmptyState.
        if (addresses.isNotEmpty()) {
            adapter.setItems(addresses)
        }
    }

    private fun setupAddButton() {
        binding?.addButton?.setThrottledClick {
            openAddAddressScreen()
        }
    }

    private fun openAddAddressScreen() {
        val ebsFragment = ProfileEmptyAddressesFragment()
        ebsFragment.setIsDetail(false)
        ebsFragment.setTargetFragment(this@ProfileAddressesFragment, 8)
        fragmentNavigator?.showBottomSheetWithTag(ebsFragment, ebsFragment.tagName)
    }

    private fun showAddressList() {
        binding?.addressList?.isVisible = true
        binding?.emptyState?.isVisible = false
    }

    private fun showEmptyState() {
        binding?.emptyState?.isVisible = true
        binding?.addressList?.isVisible = false
    }

    /**
     * A null or empty addresses list shows the empty state. Otherwise the list is shown and
     * filled, so two addresses become two adapter items.
     */
    override fun onAddressesLoaded(profileAddresses: ProfileAddressesListResponse) {
        super.onAddressesLoaded(profileAddresses)
        hideToolbar()
        val addresses = profileAddresses.addresses
        if (addresses.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showAddressList()
            showAddresses(addresses)
        }
    }

    override fun onLoadError(error: String) {
        super.onLoadError(error)
    }

    /**
     * Reloads after the server confirms the delete, so the removed address drops out of the list.
     */
    override fun onDeleteSuccess() {
        super.onDeleteSuccess()
        loadAddresses()
    }

    /**
     * The view model calls this only when the delete error carries non-null visible text, so the
     * dialog always has a message.
     */
    override fun onDeleteError(error: String) {
        super.onDeleteError(error)
        errorDialog?.showMessageDialog(error)
    }

    private fun showDeleteConfirmation(profileAddress: ProfileAddress) {
        // Cancel emits on leftButtonSubject and does nothing. Only the right-hand delete button
        // calls deleteAddress for the captured address.
        GenericBottomDialog.newInstance(
            resources.getString(R.string.profile_delete_address_title),
            resources.getString(R.string.profile_delete_address_message),
            resources.getString(R.string.btn_cancel),
            resources.getString(R.string.btn_delete)
        ).also { dialog ->
            dialog.leftButtonSubject.doOnNext { /* do nothing */ }.subscribe()
            dialog.rightButtonSubject.doOnNext { _ -> deleteAddress(profileAddress) }.subscribe()
            // The dialog is shown through childFragmentManager, so it belongs to this fragment.
            dialog.show(childFragmentManager, GenericBottomDialog.tag)
        }
    }

    private fun deleteAddress(profileAddress: ProfileAddress) {
        createPresenter().deleteAddress(profileAddress)
    }
}
