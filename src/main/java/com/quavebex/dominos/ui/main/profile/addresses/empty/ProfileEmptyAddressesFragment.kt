/*
 * Hosts the add-address and address-detail sheets inside this bottom sheet's own
 * fragmentContainer, through the child FragmentManager. onViewCreated picks the path: with
 * setIsDetail(true), it shows the detail of the address given to setProfileAddress; otherwise it
 * starts the add flow. Both setters must be called before the view is created. In the add flow,
 * this sheet subscribes to two subjects of a single add sheet, and each emitted address opens the
 * detail sheet. The edit button restarts the add flow. An OK result from a child sheet with
 * request code 8 or 9 dismisses this sheet and passes RESULT_OK on to this sheet's own target
 * fragment.
 */
package com.quavebex.dominos.ui.main.profile.addresses.empty

import databinding.FragmentProfileEmptyAddressesBinding
import app.util.setThrottledClick
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.autoComplete.Address
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.profile.addresses.add.ProfileAddAddressFragment
import com.quavebex.dominos.ui.main.profile.addresses.detail.ProfileDetailAddressFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileEmptyAddressesFragment : BaseBottomSheetDialogFragment<FragmentProfileEmptyAddressesBinding, Any, EmptyAddressesViewModel>(),
    MvpView {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileEmptyAddressesBinding =
        FragmentProfileEmptyAddressesBinding.inflate(inflater, container, false)

    override fun createPresenter(): EmptyAddressesViewModel = viewModel
    /**
     * The Koin delegate resolves lazily on first access, so createPresenter can return it even
     * though it is declared below.
     */
    private val viewModel: EmptyAddressesViewModel by viewModel()
    /**
     * Picks the detail or add path in onViewCreated and drives updateTitle.
     */
    private var isDetail: Boolean = false
    private var profileAddress : ProfileAddress? = null

    private fun hideBackButton() {
        binding?.apply {
            editButton.isEnabled = false
            backButton.visibility = View.GONE
        }
    }

    /**
     * One instance serves every call of observeAddAddress, so each new subscription attaches to
     * the same two subjects.
     */
    private var addAddressFragment: ProfileAddAddressFragment = ProfileAddAddressFragment()

    /**
     * Disposes the current pair of subscriptions. It is null until the add flow first runs, and
     * again after onDestroyView.
     */
    private var disposeAddAddress: (() -> Unit)? = null


    private fun observeAddAddress() {
      hideBackButton()
        // Drops the previous pair before subscribing again. Without this, each tap on edit would
        // add another pair, and one emission would open the detail sheet several times.
        disposeAddAddress?.invoke()
        addAddressFragment.apply {
            val storeFound = storeFoundSubject.doOnNext {
                handleAddressSelected(it)
            }.subscribe()
            val addressConfirmed = addressConfirmedSubject.doOnNext {
                handleAddressAddedManually(it)
            }.subscribe()
            this@ProfileEmptyAddressesFragment.disposeAddAddress = {
                storeFound.dispose()
                addressConfirmed.dispose()
            }
            showBottomSheet(addAddressFragment, addAddressFragment.tagName)
        }
    }

    private fun handleAddressSelected(address: Address) {
        // Both paths into the add flow leave isDetail false, so the first selection turns it true
        // and switches the title to a detail title.
        isDetail = !isDetail
        updateTitle()
        showAddressDetail(ProfileAddress(address),true,false)
    }

    /**
     * Unlike a selected address, a manual address leaves isDetail and the title unchanged and
     * opens the detail sheet in manual mode.
     */
    private fun handleAddressAddedManually(address: Address) {
        showAddressDetail(ProfileAddress(address),true, true)
    }

    private fun showAddressDetail(it: ProfileAddress?, showBackButton: Boolean, isHandleAddAddressManually: Boolean) {
        navigator?.clearBackStack(childFragmentManager)
        if (showBackButton)
            showBackButton()
        val detailFragment = ProfileDetailAddressFragment().apply {
            // If the address is null, the detail sheet gets null; otherwise it gets its own copy.
            setAddress(it?.copy())
            setManualAddressMode(isHandleAddAddressManually)
            // Only request code 9 is used: the detail sheet reports to its parent fragment, this
            // sheet. This sheet as target would not share the detail's FragmentManager.
            setTargetFragment(this@ProfileEmptyAddressesFragment.parentFragment, 9)
        }
        showBottomSheet(detailFragment, detailFragment.tagName)
    }

    /**
     * Every child sheet goes into R.id.fragmentContainer of this sheet. If navigator is null,
     * nothing is shown.
     */
    private fun showBottomSheet(bottomSheet: BottomSheetDialogFragment, tag: String) {
        navigator?.showBottomSheet(
            childFragmentManager,
            bottomSheet,
            tag,
            R.id.fragmentContainer
        )
    }

    /**
     * Example: isDetail is true and profileAddress.isEditMode is true, so the title is the edit
     * title. Edit mode comes from the address passed to setProfileAddress, not from the address
     * that is shown.
     */
    private fun updateTitle() {
        if (isDetail) {
            if (profileAddress?.isEditMode == true) {
                binding?.titleText?.text = resources.getString(R.string.profile_detail_edit_address_title)
                return
            }
            binding?.titleText?.text = resources.getString(R.string.profile_detail_address_title)
        } else {
            binding?.titleText?.text = resources.getString(R.string.addresses_title)
        }
    }

    private fun setupClickListeners() {
        binding?.editButton?.setThrottledClick { onEditClicked() }
        binding?.closeButton?.setThrottledClick { onCloseClicked() }
    }

    /**
     * Hides the keyboard, resets the title to the addresses title, and goes back to the add sheet.
     */
    private fun onEditClicked() {
        binding?.fragmentContainer?.let { hideKeyboardFor(it) }
        isDetail = false
        updateTitle()
        observeAddAddress()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun showBackButton() {
        binding?.apply {
            editButton.isEnabled = true
            backButton.visibility = View.VISIBLE
        }
    }

    fun setIsDetail(isDetail: Boolean) {
        this.isDetail = isDetail
    }

    fun setProfileAddress(profileAddress: ProfileAddress?) {
        this.profileAddress = profileAddress
    }

    override fun onViewReady() {
        super<BaseBottomSheetDialogFragment>.onViewReady()
        setupClickListeners()
        updateTitle()
    }

    override fun shouldExpandOnDrag() = true

    /**
     * Only the result code is passed on, with an empty intent and this sheet's targetRequestCode.
     * Any data from the child sheet is not forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Request codes of the address sheets shown from here
            8, 9 -> {
                dismiss()
                val intent = Intent()
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    intent
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The detail path never calls showBackButton or hideBackButton, so the edit and back
        // buttons keep their layout state.
        if(isDetail) {
            showAddressDetail(profileAddress,false,false)
        } else {
            observeAddAddress()
        }
    }

    override fun onDestroyView() {
        // Disposed before super, so no late emission reaches the view after it is destroyed.
        disposeAddAddress?.invoke()
        disposeAddAddress = null
        super.onDestroyView()
    }

}
