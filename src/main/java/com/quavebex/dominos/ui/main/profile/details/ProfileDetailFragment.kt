package com.quavebex.dominos.ui.main.profile.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import app.util.setThrottledClick
import databinding.FragmentProfileDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile-details tab: shows the customer's name, email and phone, saves edits through
 * ProfileDetailViewModel.updateProfileDetail and deletes the account through
 * refreshProfileDetail (which sends the delete request).
 */
class ProfileDetailFragment : BaseFragment<FragmentProfileDetailBinding, ProfileDetailView, ProfileDetailViewModel>(),
    ProfileDetailView {

    private val viewModel: ProfileDetailViewModel by viewModel()

    private var profileDetail: ProfileDetail? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentProfileDetailBinding =
        FragmentProfileDetailBinding.inflate(inflater, parent, false)

    override fun createPresenter(): ProfileDetailViewModel = viewModel

    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        binding?.saveButton?.setThrottledClick { saveProfile() }
        binding?.deleteAccountButton?.setThrottledClick { viewModel.runAuthenticated { viewModel.refreshProfileDetail() } }
        viewModel.fetchProfileDetail()
    }

    private fun observeViewModel() {
        viewModel.observeProfileDetail().run {
            data.observe(this@ProfileDetailFragment) { viewModel.profileDetailResult.onChanged(it as ProfileResponse) }
            networkState.observe(this@ProfileDetailFragment, viewModel.stateResult)
        }
        viewModel.observeConsent().data.observe(this) { viewModel.consentResult.onChanged(it as ConsentResponse) }
        viewModel.observeAuth().data.observe(this) { viewModel.authResult.onChanged(it as AuthResponse) }
    }

    private fun saveProfile() {
        val binding = binding ?: return
        val request = ProfileDetailUpdateRequest(
            firstName = binding.firstNameInput.text.toString().trim(),
            lastName = binding.lastNameInput.text.toString().trim(),
            contactPhone = binding.phoneInput.text.toString().trim(),
            countryCode = profileDetail?.countryCode ?: "",
            birthday = profileDetail?.birthday
        )
        viewModel.updateProfileDetail(request)
    }

    override fun showProfileDetail(profileDetail: ProfileDetail) {
        this.profileDetail = profileDetail
        binding?.firstNameInput?.setText(profileDetail.firstName)
        binding?.lastNameInput?.setText(profileDetail.lastName)
        binding?.emailText?.text = profileDetail.email
        binding?.phoneInput?.setText(profileDetail.contactPhone)
    }

    override fun showSuccess(message: String?) {
        message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    override fun showWarning(message: String?) {
        message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }

    override fun showError(error: String) {
        super<BaseFragment>.showError(error)
    }
}
