/*
 * A bottom sheet that lists the user's saved addresses and lets them pick, add or edit one. When
 * the sheet is created it attaches the view model's observers, asks the view model to load
 * addresses and refresh auth, and later receives the list through onAddressesLoaded. Picking an
 * address stores its id through the interactor, posts it as a fragment result under the key "7"
 * and dismisses the sheet. Add and edit open ProfileEmptyAddressesFragment with request codes 8
 * and 9. A RESULT_OK for either code reloads the list, and after an add the last address is
 * selected automatically.
 */
package com.quavebex.dominos.ui.main.landing.addresses

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.util.setClickAction
import app.util.setThrottledClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.FragmentMyAddressesBinding
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.profile.addresses.empty.ProfileEmptyAddressesFragment
import adapters.MyAddressesAdapter

class MyAddressesFragment : BaseBottomSheetDialogFragment<FragmentMyAddressesBinding, MyAddressesView, MyAddressesViewModel>(), MyAddressesView {
    /**
     * Set through setBlocked before the sheet is shown; when true, isFullScreen returns false.
     */
    private var blocked: Boolean = false
    /**
     * Set when an add returns RESULT_OK, so the next loaded list selects its last entry.
     */
    private var selectLast: Boolean = false
    /**
     * The latest list passed to onAddressesLoaded; selectAddress and updateListHeight read it.
     */
    private var addresses: List<MyAddress?>? = null
    private val adapter by lazy { createAdapter() }

    private val presenter: MyAddressesViewModel by viewModel()
    override fun createPresenter() = presenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyAddressesBinding {
        return FragmentMyAddressesBinding.inflate(inflater, container, false)
    }

    private fun createAdapter(): MyAddressesAdapter {
        return MyAddressesAdapter()
    }

    /**
     * Request code 9 makes onActivityResult reload the list after a successful edit, without
     * selecting anything.
     */
    private fun navigateToEditAddress(address: MyAddress?) {
        val myAddressFragment = ProfileEmptyAddressesFragment().apply {
            setIsDetail(true)
            setProfileAddress(address?.profileAddress)
            setTargetFragment(this@MyAddressesFragment, 9)
        }
        loader?.showBottomSheetWithTag(myAddressFragment, myAddressFragment.tagName)
    }

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    /**
     * Observers are attached before the loads are started, so the view model's Observer objects
     * receive what the repositories return.
     */
    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        observeViewModel()
        setupButtons()
        setupRecycler()
        reloadAddresses()
        presenter.refreshAuth()
    }

    /**
     * The address repository's data goes to addressesState and its network state to deleteState.
     * The auth repository's data goes to authState and its network state to selectState.
     */
    private fun observeViewModel() {
        presenter.addressesEvents.data.observe(this, presenter.addressesState)
        presenter.addressesEvents.networkState.observe(this, presenter.deleteState)
        presenter.authEvents.data.observe(this, presenter.authState)
        presenter.authEvents.networkState.observe(this, presenter.selectState)
    }

    private fun reloadAddresses() {
        presenter.loadAddresses()
    }

    override fun isFullScreen(): Boolean {
        return !blocked
    }

    /**
     * Results that are not RESULT_OK, or that carry any other request code, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            if (8 == requestCode) {
                selectLast = true
                reloadAddresses()
            } else  if (9 == requestCode) {
                reloadAddresses()
            }
        }
    }
    override fun onBiometricChecked(pass: Boolean) {
    }

    override fun onAddressesLoaded(addresses: List<MyAddress?>) {
        this.addresses = addresses
        binding?.loadingLayout?.root?.visibility = View.GONE
        // An empty list shows the empty view and clears the adapter. The list height is not touched.
        if (addresses.size > 0) {
            binding?.emptyView?.visibility = View.GONE
            updateListHeight()
            // Example: with three addresses and selectLast set, index 2 is selected and the sheet
            // closes. If that entry is null, the method falls through and the list stays shown.
            if (selectLast) {
                addresses[addresses.size - 1]?.let {
                    selectAddress(it)
                    return
                }
            }
        } else {
            binding?.emptyView?.visibility = View.VISIBLE
            adapter.setItems(addresses)
        }
    }

    /**
     * If addresses is still null, only the id is stored; no result is posted and the sheet stays
     * open.
     */
    private fun selectAddress(address: MyAddress) {
        interactor?.setSelectedAddressId(address.id)
        addresses?.let { current ->
            address.resetSelected(address.id.toString(), current)
            updateListHeight()
            setFragmentResult("7", bundleOf("My addresses Selection" to address))
            dismiss()
        }
    }

    private fun updateListHeight() {
        // More than two addresses gives 1100, two or fewer gives 600, and a null list counts as 0,
        // so it also gives 600. The value is passed straight to LayoutParams as the list height.
        val dp = if (addresses?.size ?: 0 > 2) 1100 else 600
        // A freshly built LayoutParams carries no constraints from the layout file, so the confirm
        // button is re-anchored after the adapter is refilled.
        binding?.addressesList?.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            dp
        )
        addresses?.let { adapter.setItems(it) }
        updateButtonConstraints()
    }

    /**
     * Cloning contentLayout first keeps every other view's constraints. Only btn_confirm is
     * re-linked: below rv_addresses, above btn_profile, and 16 from each guide.
     */
    private fun updateButtonConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding?.contentLayout)

        constraintSet.connect(
            R.id.btn_confirm, ConstraintSet.TOP, R.id.rv_addresses, ConstraintSet.BOTTOM, 0
        )
        constraintSet.connect(
            R.id.btn_confirm, ConstraintSet.BOTTOM, R.id.btn_profile, ConstraintSet.TOP, 0
        )
        constraintSet.connect(
            R.id.btn_confirm, ConstraintSet.START, R.id.guide_start, ConstraintSet.START, 16
        )
        constraintSet.connect(
            R.id.btn_confirm, ConstraintSet.END, R.id.guide_end, ConstraintSet.END, 16
        )

        // Apply changes
        constraintSet.applyTo(binding?.contentLayout)
    }

    private fun setupButtons() {
        binding?.closeButton?.setClickAction {
            dismiss()
        }
        // The add button uses a throttled click, which is meant to keep a quick double tap from
        // opening the add sheet twice.
        binding?.addButton?.setThrottledClick {
            openAddAddress()
        }
    }

    /**
     * Request code 8 tells onActivityResult to select the newest address once the list reloads.
     */
    private fun openAddAddress() {
        val myAddressFragment = ProfileEmptyAddressesFragment().apply {
            setIsDetail(false)
            setTargetFragment(this@MyAddressesFragment, 8)
        }
        loader?.showBottomSheetWithTag(myAddressFragment, myAddressFragment.tagName)
    }

    /**
     * The adapter's select and edit events go to selectAddress and navigateToEditAddress. The
     * casts assume the adapter emits MyAddress items.
     */
    private fun setupRecycler() {
        binding?.addressesList?.adapter = adapter
        adapter.selectEvents().doOnNext {
            selectAddress(it as MyAddress)
        }.subscribe()
        adapter.editEvents().doOnNext {
            navigateToEditAddress(it as MyAddress?)
        }.subscribe()
    }
}
