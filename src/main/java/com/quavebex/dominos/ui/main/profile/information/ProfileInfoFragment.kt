/*
 * Shows the profile information screen: a list of pages, contact and social buttons gated by
 * feature flags, and an optional allergen document download. onViewInit connects the view model's
 * LiveData to its observers, sets up the list and the button clicks. The profile is requested on
 * session start and again on every resume, and the view model answers through showPages or
 * showPagesError. showPages stores the returned links before binding them, so the
 * storage-permission callback can start the same allergen download. The download response then
 * comes back through showResponse, which saves it off the main thread.
 */
package com.quavebex.dominos.ui.main.profile.information

import databinding.FragmentProfileInfoBinding
import app.profile.ProfileInfoAdapter
import app.util.AllergenPdfSaver
import app.util.AppRatingHelper
import app.util.ExternalLinkOpener
import app.util.FeatureFlags
import app.util.setDebouncedClick
import app.util.setThrottledClick
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.io.models.profile.Links
import com.quavebex.dominos.io.models.profile.Page
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response

class ProfileInfoFragment : BaseFragment<FragmentProfileInfoBinding, ProfileInfoView, ProfileInfoViewModel>(), ProfileInfoView {

    private val viewModel by viewModel<ProfileInfoViewModel>()
    /**
     * Lazy, so the same adapter instance is reused whenever the view is rebuilt during this
     * fragment's life.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * setupAdapter runs on every onViewInit, and this flag keeps the page-click stream from
     * getting more than one subscriber.
     */
    private var pageClicksSubscribed = false
    /**
     * Last links received in showPages, read again when the storage permission result arrives.
     */
    private var links: Links? = null


    /**
     * Observers are registered with the fragment as lifecycle owner: profile data goes to
     * profileResult, its network state to loadState, auth results to authResult and download
     * responses to apiResponse.
     */
    private fun observeViewModel() = presenter.run {
        val profileData = profileLiveData
        profileData.data.observe(this@ProfileInfoFragment, profileResult)
        profileData.networkState.observe(this@ProfileInfoFragment, loadState)
        authLiveData.data.observe(this@ProfileInfoFragment, authResult)
        downloadLiveData.data.observe(this@ProfileInfoFragment, apiResponse)
    }

    private fun createAdapter() = ProfileInfoAdapter()

    private fun loadProfile() = presenter.loadProfile()

    private fun setupAdapter() {
        binding?.recyclerView?.adapter = adapter

        if (!pageClicksSubscribed) {
            pageClicksSubscribed = true
            // Each page tapped in the list opens its detail in a web dialog through the navigator.
            adapter.getPageClicks().doOnNext {
                openPageDetail(it)
            }.subscribe()
        }
    }

    private fun openPageDetail(page: Page) {
        navigator?.showWebDialog(page, null, false)
    }

    /**
     * An empty list is ignored, so whatever list was shown before stays on screen.
     */
    private fun submitPages(it: List<Page?>) {
        if (it.isNotEmpty()) {
            adapter.submitList(it)
        }
    }



    private fun setupClickListeners() {
        binding?.facebookButton?.setThrottledClick {
            openFacebook()
        }

        binding?.websiteButton?.setThrottledClick {
            openWebsite()
        }

        binding?.emailButton?.setThrottledClick {
            openEmail()
        }

        binding?.backButton?.setThrottledClick {
            openAppSettings()
        }

        binding?.phoneButton?.setThrottledClick {
            dialSupport()
        }

        // The three social buttons use a 300 debounce, while the other buttons use the default
        // throttled click.
        binding?.instagramButton?.setDebouncedClick(300) {
            openInstagram()
        }

        binding?.youtubeButton?.setDebouncedClick(300) {
            openYoutube()

        }

        binding?.twitterButton?.setDebouncedClick(300) {
            openTwitter()
        }

    }

    /**
     * Does nothing while the fragment is detached, because activity is null and the permission
     * request needs the host activity.
     */
    private fun openAppSettings()
    {
        activity?.let { activity ->
            presenter.requestLocationPermissions(activity)
        }
    }

    private fun dialSupport()
    {
        AppRatingHelper.callPhoneNumber(requireContext(), "12345")
    }


    private fun openInstagram() {
        ExternalLinkOpener.openInstagram(requireContext(), "")
    }

    private fun openYoutube() {
        ExternalLinkOpener.openYoutube(requireContext(), "")
    }

    private fun openTwitter() {
        ExternalLinkOpener.openTwitter(requireContext(), "")
    }


    private fun openFacebook() {
        ExternalLinkOpener.openFacebook(requireContext(), "https://www.facebook.com/ExampleShop/")
    }

    private fun openWebsite() {
        ExternalLinkOpener.openWebsite(requireContext(), "shop.example/")
    }

    private fun openEmail() {
        ExternalLinkOpener.openEmail(requireContext(), "")
    }

    /**
     * The support section and phone button follow the support flag, and all three social buttons
     * follow the social flag. The allergen button is shown only when links and links.allergens are
     * both non-null. For example, links present with allergens null hides it. The click listener
     * is attached again on each call.
     */
    private fun bindLinks(links: Links?) {
        binding?.supportSection?.visibility = if (FeatureFlags.isSupportEnabled()) View.VISIBLE else View.GONE
        binding?.phoneButton?.visibility = if (FeatureFlags.isSupportEnabled()) View.VISIBLE else View.GONE
        binding?.instagramButton?.visibility = if (FeatureFlags.isSocialEnabled()) View.VISIBLE else View.GONE
        binding?.youtubeButton?.visibility = if (FeatureFlags.isSocialEnabled()) View.VISIBLE else View.GONE
        binding?.twitterButton?.visibility = if (FeatureFlags.isSocialEnabled()) View.VISIBLE else View.GONE

        when {
            links == null -> binding?.allergenButton?.visibility = View.GONE
            links.allergens != null -> {
                binding?.allergenButton?.text = links.allergens?.title
                binding?.allergenButton?.isEnabled = true
                binding?.allergenButton?.visibility = View.VISIBLE
                binding?.allergenButton?.setThrottledClick {
                    openAllergenLink(links)
                }
            }
            else -> binding?.allergenButton?.visibility = View.GONE
        }
    }

    /**
     * On API 33 and above the file is downloaded at once without asking for storage permission.
     * Below that, a storage permission is requested and the download continues in
     * onStoragePermissionChecked. A null link does nothing.
     */
    private fun openAllergenLink(links: Links) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            links.allergens?.link?.let { link ->
                presenter.downloadUrl(link)
            }
        } else {
            activity?.let { activity ->
                presenter.requestStoragePermissions(activity)
            }
        }
    }

    /**
     * Reads the links field rather than a parameter. It matches the bound button because showPages
     * assigns the field before bindLinks attaches the click. A denied permission does nothing.
     */
    override fun onStoragePermissionChecked(pass: Boolean) {
        if(pass) {
            links?.allergens?.link?.let { link ->
                presenter.downloadUrl(link)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileInfoBinding {
        return FragmentProfileInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the same Koin-provided view model that presenter exposes, so base class and fragment
     * share one instance.
     */
    override fun createPresenter(): ProfileInfoViewModel = presenter

    val presenter: ProfileInfoViewModel
        get() = viewModel

    override fun showGenericError(error: String) {

    }

    /**
     * Returns early if the fragment is detached. Otherwise the PDF is saved on the IO dispatcher
     * in GlobalScope, so the work is not tied to the fragment's lifecycle.
     */
    override fun showResponse(response: Response<ResponseBody>) {
        val hostActivity = activity ?: return
        GlobalScope.launch(Dispatchers.IO) {
            AllergenPdfSaver.savePdf(hostActivity, response)
            val threadName = Thread.currentThread().name
            println("Running in the background thread: $threadName")
        }
    }

    /**
     * The field is assigned before bindLinks. A null pages list leaves the current list untouched.
     */
    override fun showPages(pages: PagesResponse) {
        super.showPages(pages)
        hideToolbar()
        this.links = pages.links
        bindLinks(pages.links)
        pages.pages?.let { submitPages(it) }
    }

    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        setupAdapter()
        setupClickListeners()

        // The email button appears if any one of the four flags is on. For example, only the
        // website flag on still shows it.
        binding?.emailButton?.visibility = if (
            FeatureFlags.isPhoneEnabled() ||
            FeatureFlags.isSupportEnabled() ||
            FeatureFlags.isSocialEnabled() ||
            FeatureFlags.isWebsiteEnabled()
        ) View.VISIBLE else View.GONE

    }

    override fun showPagesError(error: String) {
        super.showPagesError(error)
        hideToolbar()
        errorDialog?.showMessageDialog(error)
    }

    /**
     * Together with onResume, a session start and a resume can each trigger a profile load.
     */
    override fun onSessionStart() {
        super<BaseFragment>.onSessionStart()
        loadProfile()
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            loadProfile()
        }
    }

    /**
     * Opens the stores screen only when the biometric check passed.
     */
    override fun onBiometricChecked(pass: Boolean) {
        if (pass) {
            navigator?.showProfileInfoStores()
        }
    }
}
