/*
 * Shows the home screen: it wires the order, menu, cart and language buttons, builds a banner
 * slider over the banner pager and asks HomeViewModel to load banners. The ViewModel observes the
 * repository's LiveData with this fragment as lifecycle owner and calls back into the HomeView
 * methods here. The progress overlay is shown before loading and hidden by showBanners or
 * hideProgress. The observers must be registered in onViewInit before loadBanners runs.
 */
package com.quavebex.dominos.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.banners.Banner
import com.quavebex.dominos.io.models.banners.BannerLink
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import slider.BannerSlider
import databinding.FragmentHomeBinding
import app.util.FeatureFlags
import app.util.setThrottledClick
import app.locale.LocaleHelper
import app.basket.MenuController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeView, HomeViewModel>(), HomeView {
    private val viewModel by viewModel<HomeViewModel>()
    private val menuController: MenuController by inject()

    private var bannerSlider: BannerSlider? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): HomeViewModel {
        return viewModel
    }

    override fun showBanners(banners: List<Banner>) {
        // Runs the HomeView default, whose shown body is empty, before filling the slider.
        super<HomeView>.showBanners(banners)
        updateBannerSlider(banners)
        getBinding()?.overlay?.progressView?.visibility = View.GONE
    }

    override fun onBindFinished() {
        super.onBindFinished()
        setSubtitle("")
        setTitle("")
        setToolbarIconRes(R.drawable.ic_home)
        setTitleRes(R.string.home_title)
    }

    override fun onViewInit() {
        super.onViewInit()

        // Menu state is reset each time the view is set up, before any listener or load starts.
        menuController.resetAll()
        observeViewModel()
        updateLanguageVisibility()
        setupClickListeners()
        setupBannerSlider()
        // The progress overlay is made visible only after the views are set up, and just before
        // the banner request starts.
        onViewReady()
        resetActivityState()
        getBinding()?.overlay?.progressView?.visibility = View.VISIBLE
        viewModel.loadBanners()
        // This runs after updateLanguageVisibility, so when the flag is set it hides both views
        // whatever the saved language chose.
        if (FeatureFlags.isLanguageSwitchHidden()) {
            hideControls()
        }
    }

    /**
     * Hides the language-related views and both language buttons.
     */
    private fun hideControls() {
        getBinding()?.let {
            it.loadingView?.visibility = View.GONE
            it.contentView?.visibility = View.GONE
            it.englishButton?.visibility = View.GONE
            it.germanButton?.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.getBannerLiveData().run {
            // Both observers belong to the ViewModel, so results flow from the repository to the
            // ViewModel, which then calls this view back.
            data.observe(this@HomeFragment, viewModel.getBannersObserver())
            networkState.observe(this@HomeFragment, viewModel.getStateObserver())
        }
    }

    /**
     * The two views are always opposite. Example: saved language "en" gives isActive true, so
     * loadingView is visible and contentView is gone.
     */
    private fun setLoadingState(isActive: Boolean) {
        getBinding()?.run {
            loadingView?.visibility = if (isActive) View.VISIBLE else View.GONE
            contentView?.visibility = if (!isActive) View.VISIBLE else View.GONE
        }
    }

    private fun updateBannerSlider(banners: List<Banner>) {
        // An empty list leaves the slider showing whatever it had before.
        if (banners.size > 0) bannerSlider?.setBanners(banners)
    }

    private fun setupBannerSlider() {
        // If the binding or bannerPager is null, bannerSlider stays null and later banner updates
        // do nothing.
        bannerSlider = getBinding()?.bannerPager?.run {
            BannerSlider(
                this,
                null
            ).apply {
                clicks()
                    .doOnNext { handleBannerAction(it) }
                    .subscribe()
            }
        }
    }

    /**
     * Sign-in is shown on every banner click, whether or not the banner has an action.
     */
    private fun handleBannerAction(banner: Banner) {
        handleBannerClick(banner)
        fragmentNavigator?.showSignIn()
    }

    private fun handleBannerClick(banner: Banner) {
        // The action value itself is not read; it only decides whether the link is opened.
        banner.action?.let { openBannerLink(banner.bannerLink) }
    }

    private fun openBannerLink(bannerLink: BannerLink) {
        // The link is stored as the selected banner even when it is not set; pending callbacks are
        // cancelled only when it is set.
        bannerState?.setSelectedBanner(bannerLink)
        if (bannerLink.isSet()) {
            cancelPendingCallbacks()
        }
    }

    private fun setupClickListeners() {
        getBinding()?.apply {
            orderButton?.setThrottledClick { onOrderClick() }
            menuButton?.setThrottledClick { onMenuClick() }
            germanButton?.setThrottledClick { setLanguageGerman() }
            englishButton?.setThrottledClick { setLanguageEnglish() }
            cartButton?.setThrottledClick { onCartClick() }
        }
    }

    private fun onOrderClick() {
        fragmentNavigator?.showSignIn()
    }

    private fun onMenuClick() {
        fragmentNavigator?.showStores()
    }

    private fun setLanguageGerman() {
        // The language codes passed on are "de" here and "en" below; the saved "en" value also
        // drives updateLanguageVisibility.
        changeLanguage("de")
    }

    private fun setLanguageEnglish() {
        changeLanguage("en")
    }

    private fun onCartClick() {
        fragmentNavigator?.showCart(true)
    }

    private fun updateLanguageVisibility() {
        val activeVisibility = LocaleHelper
            .getSavedLanguage(requireContext()) == "en"
        setLoadingState(activeVisibility)
    }

    /**
     * The ViewModel calls this when the response holds no usable banners, so the overlay does not
     * stay up.
     */
    override fun hideProgress() {
        getBinding()?.overlay?.progressView?.visibility = View.GONE
    }
}
