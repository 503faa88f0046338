/*
 * The fragment first attaches its observers and click handlers, then requests the profile and the
 * "profile" consent set. The loaded profile fills the inputs and is kept, along with the shown
 * consent options and the chosen country entry, as the state that saveProfile later reads back
 * into an update request. Country entries arrive from the loaded profile, through
 * PriceFormatter.findCountryCode, or from the picker, and both paths go through showCountryCode,
 * so the latest one is the one that gets saved.
 */
package com.quavebex.dominos.ui.main.profile.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import app.signup.ConsentAdapter
import app.util.PriceFormatter
import app.util.setThrottledClick
import com.quavebex.dominos.io.models.auth.Consent
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import databinding.FragmentProfileDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile-details tab: shows the customer's name, email, country code, phone and the profile
 * consents, saves edits through ProfileDetailViewModel.updateProfileDetail and deletes the account
 * through refreshProfileDetail (which sends the delete request), then signs out.
 */
class ProfileDetailFragment : BaseFragment<FragmentProfileDetailBinding, ProfileDetailView, ProfileDetailViewModel>(),
    ProfileDetailView {

    /**
     * The Koin view model is scoped to this fragment, and createPresenter hands the base this same
     * instance, so both share one presenter.
     */
    private val viewModel: ProfileDetailViewModel by viewModel()

    /**
     * This stays null until showProfileDetail runs; saveProfile falls back to its country code and
     * birthday.
     */
    private var profileDetail: ProfileDetail? = null
    /**
     * Holds the country entry shown in the label, which takes precedence over the profile's own
     * code when saving.
     */
    private var countryCode: CountryCode? = null
    /**
     * The options last given to showConsent; saveProfile turns their ticked values into the gdpr
     * map, which stays empty before any consent has loaded.
     */
    private var consents: List<Consent?> = emptyList()
    private val consentAdapter by lazy { ConsentAdapter() }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentProfileDetailBinding =
        FragmentProfileDetailBinding.inflate(inflater, parent, false)

    override fun createPresenter(): ProfileDetailViewModel = viewModel

    /**
     * Observers are attached before the profile and consent loads below are started.
     */
    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        binding?.consentsList?.adapter = consentAdapter
        binding?.countryCodeText?.setThrottledClick {
            navigator?.showCountryCodes(object : CountryCodesFragment.OnCountrySelectedListener {
                // A null selection from the picker leaves the current country unchanged.
                override fun onSelected(code: CountryCode?) { code?.let { showCountryCode(it) } }
            })
        }
        binding?.saveButton?.setThrottledClick { saveProfile() }
        binding?.deleteAccountButton?.setThrottledClick { viewModel.runAuthenticated { viewModel.refreshProfileDetail() } }
        viewModel.fetchProfileDetail()
        viewModel.updateConsent("profile")
    }

    /**
     * Sets both the saved value and the label, so an entry with emoji E and code C reads "E C ▼".
     */
    private fun showCountryCode(code: CountryCode) {
        countryCode = code
        binding?.countryCodeText?.text = code.emoji + " " + code.code + " ▼"
    }

    /**
     * Each observer casts the emitted data to the response type its handler expects, so any other
     * type throws ClassCastException.
     */
    private fun observeViewModel() {
        viewModel.observeProfileDetail().run {
            data.observe(this@ProfileDetailFragment) { viewModel.profileDetailResult.onChanged(it as ProfileResponse) }
            // Only the profile stream's network state reaches stateResult; the consent and auth
            // streams forward data only.
            networkState.observe(this@ProfileDetailFragment, viewModel.stateResult)
        }
        viewModel.observeConsent().data.observe(this) { viewModel.consentResult.onChanged(it as ConsentResponse) }
        viewModel.observeAuth().data.observe(this) { viewModel.authResult.onChanged(it as AuthResponse) }
    }

    private fun saveProfile() {
        // If the view is gone, there is no binding and nothing is saved.
        val binding = binding ?: return
        // The country falls back from the picked entry to the profile's code and then to an empty
        // string. Consents that are null or have no checkbox are dropped, and a repeated checkbox
        // keeps its last tick.
        val request = ProfileDetailUpdateRequest(
            firstName = binding.firstNameInput.text.toString().trim(),
            lastName = binding.lastNameInput.text.toString().trim(),
            contactPhone = binding.phoneInput.text.toString().trim(),
            countryCode = countryCode?.code ?: profileDetail?.countryCode ?: "",
            gdpr = consents.filterNotNull().filter { it.checkbox != null }.associate { it.checkbox!! to it.ticked }.toMutableMap(),
            birthday = profileDetail?.birthday
        )
        viewModel.updateProfileDetail(request)
    }

    override fun showProfileDetail(profileDetail: ProfileDetail) {
        // Kept so that a later save can reuse the country code and birthday.
        this.profileDetail = profileDetail
        binding?.firstNameInput?.setText(profileDetail.firstName)
        binding?.lastNameInput?.setText(profileDetail.lastName)
        binding?.emailText?.text = profileDetail.email
        binding?.phoneInput?.setText(profileDetail.contactPhone)
        // A profile without a country code is looked up as "AT". A null lookup leaves the label
        // and countryCode untouched; otherwise, later saves send the entry's code.
        PriceFormatter.findCountryCode(requireContext(), profileDetail.countryCode ?: "AT")?.let { showCountryCode(it) }
    }

    override fun showConsent(consent: ConsentResponse) {
        // Null options become an empty list, which clears the rows, and the same list is kept for
        // saveProfile.
        consents = consent.options.orEmpty()
        consentAdapter.setItems(consents)
    }

    override fun showConsentError(error: String) {
        // When errorDialog is null, no dialog is shown.
        errorDialog?.showMessageDialog(error)
    }

    /** The account is deleted: the message, then signed out and home. */
    override fun showSuccess(message: String?) {
        // A null message falls back to profile_deleted. requireContext throws if the fragment is
        // no longer attached.
        Toast.makeText(requireContext(), message ?: getString(R.string.profile_deleted), Toast.LENGTH_SHORT).show()
        onViewResumed()
    }

    /** A saved profile: the shop's notice, else a plain confirmation. */
    override fun showWarning(message: String?) {
        // A null message falls back to profile_saved, shown for longer than the delete notice.
        Toast.makeText(requireContext(), message ?: getString(R.string.profile_saved), Toast.LENGTH_LONG).show()
    }

    override fun showError(error: String) {
        // Names BaseFragment explicitly so its own showError implementation is the one that runs.
        super<BaseFragment>.showError(error)
    }
}
