/*
 * Shows the loyalty part of the profile screen. It switches between a consent layout and a default
 * layout whose three tabs put their screens into the view pager container. On resume, or when a
 * fragment result arrives, the fragment asks the view model for the "profile" consent options if
 * it is logged in, started and visible, and the consent reply picks the layout. When the privacy
 * option is ticked, the profile pages are fetched. Their reply reveals the tab bar and supplies
 * the FAQ and terms links.
 */
package com.quavebex.dominos.ui.main.profile.loyalty

import app.util.setThrottledClick
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import com.google.android.material.button.MaterialButton
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import databinding.FragmentProfileLoyaltyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLoyaltyFragment : BaseFragment<
        FragmentProfileLoyaltyBinding,
        ProfileLoyaltyView,
        ProfileLoyaltyViewModel>(), ProfileLoyaltyView {

    /**
     * Koin supplies this instance and createPresenter returns the same one, so the observers and
     * the presenter calls act on a single object.
     */
    private val viewModel by viewModel<ProfileLoyaltyViewModel>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileLoyaltyBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A result posted under this key re-runs the guarded consent load, the same as onResume.
        setFragmentResultListener("39") { key, bundle -> onResultReceived(key, bundle) }
    }

    override fun onResume() {
        super.onResume()
        loadProfileIfStarted()
    }

    /**
     * Does nothing unless the fragment is at least STARTED, visible and the loading controller
     * reports a logged-in user. The "profile" case reaches the consent repository inside
     * ConsentCaseArgs.
     */
    private fun loadProfileIfStarted() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            isVisible
        ) {
            if (loadingController?.isLoggedIn() == true) {
                createPresenter()?.setConsentOption("profile")
            }
        }
    }

    override fun createPresenter(): ProfileLoyaltyViewModel = viewModel

    /**
     * Both stay null until onPagesLoaded stores them, so a tap on FAQ or terms does nothing before
     * the pages arrive or when a page has no link.
     */
    private var termsLink: String? = null
    private var faqLink: String? = null

    /**
     * The fragment itself is the lifecycle owner for every observer. Auth has only its data
     * observed, while profile and consent also have their network state observed.
     */
    private fun observeViewModel() {
        viewModel.profileState.data.observe(this, viewModel.profileResponseListener)
        viewModel.profileState.networkState.observe(
            this,
            viewModel.profileStateListener
        )
        viewModel.authState.data.observe(this, viewModel.authResponseListener)
        viewModel.consentState.data.observe(this, viewModel.consentResponseListener)
        viewModel.consentState.networkState.observe(
            this,
            viewModel.consentStateListener
        )
    }

    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        hideToolbar()
        setupClickListeners()
        underlineLinks()
    }

    /**
     * The key and bundle are not used.
     */
    private fun onResultReceived(key: String, bundle: Bundle) {
        loadProfileIfStarted()
    }

    private fun showLoyaltyFragment() {
        navigator?.showLoyaltyHistory(childFragmentManager, R.id.profile_loyalty_view_pager)
    }

    private fun selectTab() {
        navigator?.showLoyaltyEnrol(R.id.profileLoyaltyConsent, openEnrol = true)
    }


    private fun popLoyaltyFragment() {
        navigator?.showLoyaltyMeter(childFragmentManager, R.id.profile_loyalty_view_pager)
    }

    /**
     * Called when the privacy option is ticked. It requests the pages, whose reply later fills the
     * links, and resets to the first tab.
     */
    private fun onPrivacyHidden() {
        createPresenter()?.fetchProfile()
        showDefaultTab()
    }

    private fun popAllFragments() {
        navigator?.showLoyaltyReferring(childFragmentManager, R.id.profile_loyalty_view_pager)

    }

    private fun showDefaultTab() {
        popLoyaltyFragment()
        binding?.profileLoyaltyTabOne?.let {
            highlightButton(it)
        }
    }

    /**
     * Tab one shows the loyalty meter, tab two the history and tab three referring, each in
     * profile_loyalty_view_pager. The link texts open the stored URLs in a web bottom sheet.
     */
    private fun setupClickListeners() {
        binding?.profileLoyaltyTabOne?.let { button ->
            button.setThrottledClick {
                onFirstTabClick(button)
            }
        }
        binding?.profileLoyaltyTabTwo?.let { button ->
            button.setThrottledClick {
                onSecondTabClick(button)
            }
        }
        binding?.profileLoyaltyTabThree?.let { button ->
            button.setThrottledClick {
                onThirdTabClick(button)
            }
        }
        binding?.profileLoyaltyLinksFaq?.setThrottledClick {
            openFaqLink()
        }
        binding?.profileLoyaltyLinksTerms?.setThrottledClick {
            openTermsLink()
        }
    }

    private fun onThirdTabClick(button: MaterialButton) {
        popAllFragments()
        highlightButton(button)
    }

    private fun openFaqLink() {
        faqLink?.let {
            navigator?.showWebBottomSheet(null, url = it, fromUrl = true)
        }
    }

    private fun openTermsLink() {
        termsLink?.let {
            navigator?.showWebBottomSheet(null, url = it, fromUrl = true)
        }
    }

    private fun onFirstTabClick(button: MaterialButton) {
        popLoyaltyFragment()
        highlightButton(button)
    }

    private fun onSecondTabClick(button: MaterialButton) {
        showLoyaltyFragment()
        highlightButton(button)
    }

    private fun underlineLinks() {
        binding?.profileLoyaltyLinksFaq?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding?.profileLoyaltyLinksTerms?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Ignored unless started and visible. Either link may be null if the pages lack it.
     */
    override fun onPagesLoaded(pages: PagesResponse) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            isVisible
        ) {
            binding?.profileLoyaltyLayoutTabs?.visibility = View.VISIBLE
            faqLink = pages.links.moreFaq?.link
            termsLink = pages.links.moreTerms?.link
        }
    }

    /**
     * Page and consent errors leave the screen unchanged.
     */
    override fun onPagesError(error: String) {}

    /**
     * Each non-null option whose isPrivacyMore() is true runs a branch. If unticked, it shows the
     * consent layout and enrolment; if ticked, it shows the default layout and fetches the
     * profile. With several such options, each runs in list order and the last decides the layout.
     */
    override fun onConsentLoaded(consent: ConsentResponse) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            isVisible
        ) {
            if (loadingController?.isLoggedIn() == true) {
                consent.options?.forEach {
                    if (it != null && it.isPrivacyMore()) {
                        if (!it.ticked) {
                            toggleConsentViews(true)
                        } else {
                            toggleConsentViews(false)
                        }
                    }
                }
            }
        }
    }

    override fun onConsentError(error: String) {}

    /**
     * The two layouts are always opposite: true shows the consent layout and false shows the
     * default layout.
     */
    private fun toggleConsentViews(enabled: Boolean) {
        binding?.layoutProfileLoyaltyDefault?.visibility = if (enabled) View.GONE else View.VISIBLE
        binding?.layoutProfileLoyaltyConsent?.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            selectTab()
        } else {
            onPrivacyHidden()
        }
    }

    /**
     * All tabs are first reset to a white background with green_blue text, and then the given
     * button gets the inverse colours, so only one tab looks selected.
     */
    private fun highlightButton(button: MaterialButton) {
        resetButtonColors()
        button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_blue))
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun resetButtonColors() {
        binding?.profileLoyaltyTabOne?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.white
            )
        )
        binding?.profileLoyaltyTabOne?.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.green_blue
            )
        )
        binding?.profileLoyaltyTabTwo?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding?.profileLoyaltyTabTwo?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.green_blue
            )
        )
        binding?.profileLoyaltyTabThree?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding?.profileLoyaltyTabThree?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.green_blue
            )
        )
    }

}
