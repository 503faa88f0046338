/*
 * Base activity for the app's screens. It wires dependency injection, a presenter, a navigation
 * drawer with its menu, action-bar helpers and app-wide dialogs. onCreate loads the
 * activity-scoped Koin module before any injected field is read, attaches the presenter, sets the
 * layout, starts the session manager and installs the back handler. Subclasses then call
 * setBinding, and call setupDrawer once the binding holds the main layout. The binding, the
 * back-press flag and one preference listener are shared across these calls, and a change to the
 * "login" key refreshes which drawer items are visible. Back presses close the drawer first, then
 * go to a MenuFragment on top, then pop the back stack or ask before exiting.
 */
package com.quavebex.dominos.ui.base

import io.reactivex.disposables.CompositeDisposable
import org.koin.core.context.loadKoinModules
import timber.log.Timber
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.banner.BannerState
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.dialog.DominosDialog
import com.quavebex.dominos.ui.main.menu.MenuFragment
import com.quavebex.dominos.ui.splash.SplashActivity
import config.ConfigManager
import app.cookies.CookieManager
import databinding.ActivityMainBinding
import app.di.ActivityKoinModule
import helpers.ActivityHelper
import app.locale.LocaleHelper
import app.messages.MessageDisplayer
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject
import app.prefs.AppPreferences
import screens.ScreenIdentifier
import app.session.SessionManager
import io.reactivex.Observable
import app.util.AppRatingHelper
import util.AuthFlags
import app.util.ExternalLinkOpener
import app.util.RootChecker
import app.util.setClickAction
import app.util.setThrottledClick

/**
 * Base for the app's activities. Drawer, swipe-refresh and nav-menu behaviour only takes effect
 * when the binding passed to setBinding is a ActivityMainBinding; with any other binding those
 * calls do nothing.
 */
abstract class BaseActivity<K : ViewDataBinding, V : MvpView, T : BasePresenter<V>> : AppCompatActivity() , MvpView, LifecycleOwner , LifecycleObserver, DrawerLayout.DrawerListener {

    /**
     * Created in onCreate only if absent. The lifecycle callbacks then move it through CREATED,
     * STARTED, RESUMED and DESTROYED, while observers are added to the activity's own lifecycle
     * rather than to this registry.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null
    /**
     * Set from createPresenter in onCreate, after the view is attached; onStop detaches the view.
     */
    private var attachedPresenter: BasePresenter<V>? = null

    /**
     * Holds the single login-state subscription. It is cleared before each resubscribe in
     * showLoading and again in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * An emitted true leads to onLoggedIn and false to onLoggedOut, through onLoggedInChanged.
     */
    private val stateObservable: Observable<Boolean> by inject()
    /**
     * Injected fields resolve on first access. In this class that first access happens only after
     * onCreate has loaded the activity module.
     */
    val appPreferences: AppPreferences by inject()
    val bannerState: BannerState by inject()
    val cookieManager: CookieManager by inject()
    val snackbarHelper: MessageDisplayer by inject()
    val fragmentNavigator: FragmentNavigator by inject()
    val sessionManager: SessionManager by inject()
    val configManager: ConfigManager by inject()


    /**
     * The private setter means subclasses change it only through setBinding.
     */
    protected var binding: ViewDataBinding? = null
        private set
    /**
     * When false, finishAfterBack neither pops the back stack nor offers to exit. Closing the
     * drawer and handing the press to a MenuFragment still happen.
     */
    private var backPressEnabled = true

    /**
     * Built on first use and reads the drawer layout and toolbar from the binding at that moment.
     * If setupDrawer or setNavigationClickListener runs before setBinding has stored an
     * ActivityMainBinding, the toggle keeps null views for good.
     */
    private val drawerToggle by lazy {
        ActionBarDrawerToggle(
            this,
            (binding as? ActivityMainBinding)?.drawerLayout,
            (binding as? ActivityMainBinding)?.toolbarLayout?.toolbar,
            R.string.desc_expand_drawer,
            R.string.desc_collapse_drawer
        )
    }

    /**
     * One instance is held in a field so that unregisterPreferenceListener and refreshActivity
     * remove the same object that setupDrawer registered.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        onPreferenceChanged(preferences, key)
    }
    /**
     * Loaded in setupDrawer and handed to the toggle as the home-as-up indicator.
     */
    private var navigationIcon:Drawable? = null

    /**
     * No-op; only the slide position is acted on, in onDrawerSlide.
     */
    override fun onDrawerStateChanged(newState: Int) {
    }

    @CallSuper
    override fun onStoragePermissionChecked(granted: Boolean) {
        super.onStoragePermissionChecked(granted)
    }

    @CallSuper
    override fun onLocationPermissionChecked(granted: Boolean) {
        // Shows the overlay view when the permission is granted and removes it from layout (GONE)
        // when it is denied. Does nothing without the main binding.
        val drawerActivityBinding = binding as? ActivityMainBinding
        drawerActivityBinding?.overlayLayout?.let {
            it.overlayView?.setVisibility(if (granted) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Subscribes to the login-state stream. distinctUntilChanged stops a repeated value from
     * firing onLoggedIn or onLoggedOut twice in a row, and stream errors go to the error callback
     * instead of crashing. Each call replaces the previous subscription in disposables.
     */
    @CallSuper
    override fun showLoading() {
        disposables.clear()
        disposables.add(
            stateObservable
                .distinctUntilChanged()
                .subscribe(
                    { isLoggedIn ->
                        onLoggedInChanged(isLoggedIn)
                    },
                    {
                        // An error ends the Rx stream, so after it is logged no further login
                        // changes arrive until showLoading subscribes again.
                        Timber.e(it)
                    }
                )
        )
    }

    @CallSuper
    override fun hideLoading() {
        super.hideLoading()
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun showError(message: String) {
        super.showError(message)
    }

    override fun showNetworkError() {
        super.showNetworkError()
    }

    override fun onCameraPermissionChecked(granted: Boolean) {
        super.onCameraPermissionChecked(granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Register the activity-scoped dependency module before anything is injected
        loadKoinModules(listOf(ActivityKoinModule.create(this)))
        lifecycleRegistry = lifecycleRegistry ?: LifecycleRegistry(this)
        super.onCreate(savedInstanceState)
        // initViews, marked for ON_CREATE, is delivered through this observer. removeObservers
        // unregisters it on ON_DESTROY.
        addLifecycleObserver()
        // The cast is unchecked, so a subclass must itself implement V because the presenter
        // receives this activity as its view together with the lifecycle.
        @Suppress("UNCHECKED_CAST")
        attachedPresenter = createPresenter().also { it.attachView(this as V, lifecycle) }
        val layoutId = getLayoutResId()
        // If getLayoutResId returns 0, no content view is set here.
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        lifecycleRegistry?.currentState = Lifecycle.State.CREATED
        // The callback uses the default argument of showForceUpdateDialog, so the stored version
        // decides whether the dialog appears.
        sessionManager.initialize(appPreferences) {
            showForceUpdateDialog()
        }

        appPreferences.setAppVersion("1.0.33")
        // Because the callback is tied to this activity as lifecycle owner, the dispatcher uses it
        // only while the activity is at least started and drops it on destroy.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val closeDrawer = binding as? ActivityMainBinding
                    val drawerLayout = closeDrawer?.drawerLayout
                    // An open drawer takes priority: closing it consumes the press and nothing
                    // else runs.
                    if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        (binding as? ActivityMainBinding)?.drawerLayout?.closeDrawer(GravityCompat.START, true)
                        return
                    }
                    val backStackEntryCount = supportFragmentManager.backStackEntryCount
                    if (backStackEntryCount > 0) {
                        // The top back-stack entry's name is used as a fragment tag. The lookup
                        // finds the fragment only if it was added with a tag equal to that name;
                        // otherwise the result is null and the press falls through.
                        val topEntry = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
                        val topFragment = supportFragmentManager.findFragmentByTag(topEntry.name)
                        // A MenuFragment on top handles the press itself, and the activity does
                        // nothing further.
                        if (topFragment is MenuFragment) {
                            topFragment.onBackPressed()
                            return
                        }
                    }

                    finishAfterBack()
                }
            }
        )
    }
    /**
     * Runs on ON_CREATE through the lifecycle observer. An override must call super, or
     * onSetupViews never runs.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun initViews() {
        onSetupViews()
    }

    /**
     * 0 means no layout is set in onCreate.
     */
    abstract fun getLayoutResId(): Int
    /**
     * Called once per onCreate, before the layout is set.
     */
    protected abstract fun createPresenter(): BasePresenter<V>


    @CallSuper
    protected fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding
    }

    /**
     * Always inflates menu_home and returns true, so the options menu is shown on every screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    /**
     * The cart item opens the cart; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.item_open_cart -> {
            fragmentNavigator.showCart(true)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    open fun addLifecycleObserver() {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun removeObservers() {
        lifecycle.removeObserver(this)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry?.currentState = Lifecycle.State.STARTED
        // Recomputed on every start from the stored login flag, so a login change made while the
        // activity was stopped shows on return.
        updateMenuVisibility()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the login subscription before the registry is marked DESTROYED.
        disposables.clear()
        lifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
    }


    override fun onResume() {
        super.onResume()
        // Returns true when the device is rooted, and in that case the exit dialog has already
        // been requested.
        val isCompromised = checkDeviceIntegrity()
        // The force-update check runs only on a non-rooted device, so from here the two dialogs
        // never open together. Each resume can show it again while the stored version condition
        // holds.
        if (!isCompromised) {
            showForceUpdateDialog()
        }
        lifecycleRegistry?.currentState = Lifecycle.State.RESUMED
    }

    override fun onStop() {
        super.onStop()
        attachedPresenter?.detachView()

    }

    /**
     * The JVM name avoids a signature clash with the getter generated for the binding property.
     */
    @JvmName("bindingOrNull")
    protected fun getBinding(): ViewDataBinding? = binding

    /**
     * Needs the ActivityMainBinding already set. It makes this activity a drawer listener, swaps
     * in the custom icon, and also registers the preference listener and the drawer-item click
     * actions.
     */
    fun setupDrawer() {
        (binding as? ActivityMainBinding)?.drawerLayout?.addDrawerListener(this)
        // With the drawer indicator disabled, the toggle shows the home-as-up drawable. Its
        // toolbar navigation click goes to the listener set by setToolbarNavigationClickListener
        // instead of the toggle's own open/close.
        drawerToggle.isDrawerIndicatorEnabled = false;
        navigationIcon =  ContextCompat.getDrawable(this, R.drawable.ic_menu);
        drawerToggle.setHomeAsUpIndicator(navigationIcon)
        // Applies the indicator settings to the toolbar immediately.
        drawerToggle.syncState()
        bindDrawerToggleClick()
        registerPreferenceListener()
        bindClickListeners()

    }

    /**
     * Hook for subclasses, reached through initViews on ON_CREATE.
     */
    open fun onSetupViews() {
    }

    fun setToolbarVisible(visible: Boolean) {
        (binding as? ActivityMainBinding)?.toolbarLayout?.toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
        // supportActionBar is null unless changeTheme has installed the toolbar; in that case only
        // the view's visibility changes.
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }

    /** Makes the drawer's toolbar the action bar, so titles, subtitles and logos show on it. */
    open fun changeTheme() {
        (binding as? ActivityMainBinding)?.toolbarLayout?.toolbar?.let { setSupportActionBar(it) }
    }
    fun enableRefresh() {
        (binding as? ActivityMainBinding)?.swipeRefresh?.isEnabled = true
    }

    fun disableRefresh() {
        (binding as? ActivityMainBinding)?.swipeRefresh?.isEnabled = false
    }

    /**
     * SwipeRefreshLayout keeps one listener, so each call replaces the previous one.
     */
    fun setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        (binding as? ActivityMainBinding)?.swipeRefresh?.setOnRefreshListener(listener)
    }

    /**
     * Only stops the spinner; pull-to-refresh stays enabled.
     */
    fun stopRefreshing() {
        (binding as? ActivityMainBinding)?.swipeRefresh?.setRefreshing(false)
    }
    fun setNavigationClickListener(listener: View.OnClickListener) {
        // Replaces the listener set by bindDrawerToggleClick, so afterwards the navigation icon no
        // longer opens or closes the drawer.
        drawerToggle.setToolbarNavigationClickListener(listener)
    }
    fun setLeadingIcon(@DrawableRes iconResId: Int) {
        (binding as? ActivityMainBinding)?.navMenu?.menuItem?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_selected, 0, 0, 0)
    }

    /**
     * With 0 or 1 back-stack entries it asks the user to confirm exiting, and only the positive
     * button finishes. With 2 or more it pops one, so with 3 entries the stack goes to 2 and the
     * last fragment is never popped on its own.
     */
    private fun finishAfterBack() {
        if (backPressEnabled) {
            if (supportFragmentManager.backStackEntryCount < 2) {
                snackbarHelper.showMessageDialog(
                    resources.getString(R.string.exist_dialog_msg),
                    true,
                    object : DominosDialog.ButtonListener {
                        override fun onPositive() {
                            finish()
                        }

                        override fun onNegative() {
                        }
                    }
                )
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }

    open fun updateNavigationIconColor(color: Int?) {
        // A null color leaves the icon as it is, and so does a toolbar with no navigation icon.
        color?.let {
            val toolbar = (binding as? ActivityMainBinding)?.toolbarLayout?.toolbar
            val icon = toolbar?.navigationIcon

            if (icon != null) {
                // API 29 and above use BlendModeColorFilter; older versions use the PorterDuff
                // form. Both use SRC_ATOP, which tints the icon's opaque pixels and keeps its
                // transparency.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    icon.colorFilter = BlendModeColorFilter(it, BlendMode.SRC_ATOP)
                } else {
                    icon.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }


    open fun setHomeAsUpIcon(drawable: Drawable?) {
        supportActionBar?.apply {
            // ORs a flag into the current display options without clearing any, so flags added by
            // earlier helper calls stay on. Every setter below works the same way.
            setDisplayOptions(
                displayOptions or
                        ActionBar.DISPLAY_SHOW_HOME
            )
            setHomeAsUpIndicator(drawable)
        }
    }

    open fun setTitleText(text: String?) {
        supportActionBar?.apply {
            setDisplayOptions(
                displayOptions or
                        ActionBar.DISPLAY_SHOW_TITLE
            )
            // A null text is shown as an empty title.
            setTitle(text ?: "")
        }
    }

    open fun setTitleRes(@StringRes titleRes: Int) {
        supportActionBar?.apply {
            setDisplayOptions(
                displayOptions or
                        ActionBar.DISPLAY_SHOW_TITLE
            )
            // Also removes any logo that setLogoRes set.
            setTitle(titleRes)
            setLogo(null)
        }
    }

    open fun setLogoRes(@DrawableRes logoRes: Int) {
        supportActionBar?.apply {
            setDisplayOptions(
                displayOptions or
                        ActionBar.DISPLAY_HOME_AS_UP
            )
            setLogo(logoRes)
        }
    }

    open fun setSubtitleText(text: String?) {
        supportActionBar?.apply {
            setDisplayOptions(
                displayOptions or
                        ActionBar.DISPLAY_SHOW_TITLE
            )
            setSubtitle(text ?: "")
            setLogo(null)
        }
    }

    open fun setSubtitleRes(@StringRes subtitleRes: Int) {
        supportActionBar?.apply {
            setDisplayOptions(
                displayOptions or
                        ActionBar.DISPLAY_USE_LOGO
            )
            setSubtitle(subtitleRes)
        }
    }

    fun bindDrawerToggleClick() {
        // Lets the navigation icon toggle the drawer through onHomeClick.
        drawerToggle.setToolbarNavigationClickListener {
                view ->onHomeClick(view)
        }
    }

    /**
     * Every drawer-item handler from here to openLegalNotice closes the drawer first, then
     * navigates or opens an external link.
     */
    private fun onMenuClick() {
        closeDrawer()
        fragmentNavigator.openMenu()
    }

    private fun onFaqClick() {
        closeDrawer()
        ExternalLinkOpener.openFaq(this, "")
    }

    private fun onWebsiteClick() {
        closeDrawer()
        ExternalLinkOpener.openWebsite(this, "shop.example/")
    }

    private fun onFacebookClick() {
        closeDrawer()
        ExternalLinkOpener.openFacebook(this, "https://www.facebook.com/example/")
    }

    private fun onInfoClick() {
        closeDrawer()
        ExternalLinkOpener.openInfo(this, "")
    }

    private fun onContactClick() {
        closeDrawer()
        ExternalLinkOpener.openContact(this, "")
    }

    private fun onHotlineClick() {
        closeDrawer()
        ExternalLinkOpener.openHotline(this, "")
    }

    private fun onRateAppClick() {
        closeDrawer()
        AppRatingHelper.openRating(this, "00000")
    }
    private fun onSessionClick() {
        closeDrawer()

        // A logged-in user goes to the screen keyed by SESSION; otherwise openSession is used.
        if (appPreferences.isLoggedIn()) {
            fragmentNavigator.openScreen(ScreenIdentifier.SESSION.key())
        } else {
            fragmentNavigator.openSession()
        }
    }
    private fun onAccountClick() {
        closeDrawer()
        // A logged-out user is sent to sign-in instead of the account screen.
        if (!appPreferences.isLoggedIn()) {
            fragmentNavigator.showSignIn()
        } else {
            fragmentNavigator.openAccount()
        }
    }

    private fun onLoginItemClick() {
        closeDrawer()
        // Logged in goes to the profile; logged out goes to sign-in, with true passed to the
        // navigator.
        if (appPreferences.isLoggedIn()) {
            fragmentNavigator.openProfile()
        } else {
            fragmentNavigator.showSignIn(true)
        }
    }


    private fun onHomeItemClick() {
        closeDrawer()
        fragmentNavigator.openHome()

    }
    private fun openDataPrivacy() {
        closeDrawer()
        // The legal pages are chosen by the key string passed to openWebPage.
        fragmentNavigator.openWebPage("data_privacy")
    }

    private fun openTermsAndConditions() {
        closeDrawer()
        fragmentNavigator.openWebPage("t_c")
    }

    private fun openLegalNotice() {
        closeDrawer()
        fragmentNavigator.openWebPage("legal_notice")
    }


    private fun onHomeClick(view: View) {

        // Toggles the drawer; the clicked view is not used. Without the main binding the check is
        // false and openDrawer does nothing.
        if ((binding as? ActivityMainBinding)?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            closeDrawer()
        } else {
            openDrawer()
        }

    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        (binding as? ActivityMainBinding)?.contentView?.setTranslationX(slideOffset * drawerView.width)
        (binding as? ActivityMainBinding)?.drawerLayout?.let {
            it.bringChildToFront(drawerView)
            it.requestLayout()
        }
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    /**
     * Both open and close act on the start-side drawer with the default animation.
     */
    private fun openDrawer() {
        (binding as? ActivityMainBinding)?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        (binding as? ActivityMainBinding)?.drawerLayout?.closeDrawer(GravityCompat.START)
    }


    /**
     * Hook called on any change to the "login" preference, not only a successful login.
     */
    open fun onLoginSuccess() {
    }


    /**
     * Registered only from setupDrawer.
     */
    private fun registerPreferenceListener() {
        appPreferences.registerListener(preferenceListener)
    }

    /**
     * Subclasses call this to stop reacting to login preference changes.
     */
    protected fun unregisterPreferenceListener() {
        appPreferences.unregisterListener(preferenceListener)
    }

    /** The activity's message dialogs. */
    fun dominosDialog(): MessageDisplayer = snackbarHelper

    /** An error for the user, in the app's message dialog. */
    fun showErrorMessage(message: String?) {
        snackbarHelper.showMessageDialog(message)
    }

    private fun onPreferenceChanged(
        preferences: SharedPreferences,
        key: String?
    ) {
        // Only the "login" key is acted on; any other key, or a null key, is ignored.
        when (key) {
            "login" -> {
                appPreferences.getFcmToken()
                // Refreshes the drawer items before subclasses react in onLoginSuccess.
                updateMenuVisibility()
                onLoginSuccess()
            }
        }
    }
    // By default the dialog is shown when the stored minimum version is newer than this build
    open fun showForceUpdateDialog(
        shouldShowDialog: Boolean = (appPreferences.getForceUpdateVersion() ?: 0L) > 54L
    ) {
        // A missing stored version counts as 0 and so takes the else branch, which removes the
        // stored key.
        if (shouldShowDialog) {
            // Skipped while finishing and on the splash screen, though the stored value is kept
            // for a later screen.
            if (!isFinishing && this !is SplashActivity) {
                val localizedMessage = getString(
                    R.string.force_update_message,
                    getString(R.string.app_name)
                )
                // The dialog cannot be cancelled, so the only way out is the store button. It
                // opens again on the next resume while the condition holds.
                showMessageDialog(
                    message = localizedMessage,
                    positiveResId = R.string.force_update_positive_label,
                    onPositiveClick = { dialog, _ -> onUpdateConfirmed(dialog) }
                )
            }
        } else {
            appPreferences.removeTag("force_update_version")
        }
    }

    private fun onUpdateConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        // AuthFlags decides which store page is opened; the activity stays open.
        if (AuthFlags.useAlternativeStore()) {
            ActivityHelper.openAlternativeStorePage(this)
        } else {
            ActivityHelper.openStorePage(this)
        }
    }

    private fun checkDeviceIntegrity(): Boolean {
        val isRooted = RootChecker.isDeviceRooted(this)
        if (isRooted && !isFinishing) {
            showAlertDialog(
                messageResId = R.string.root_detected_title,
                positiveResId = R.string.exit_button,
                onPositiveClick = { dialog, _ -> exitApp(dialog) }
            )
        }
        // Reports the root result whether or not the dialog could be shown.
        return isRooted
    }

    private fun exitApp(dialog: DialogInterface) {
        dialog.dismiss()
        // Closes this activity and all activities below it in the task that share its affinity.
        finishAffinity()
    }

    private fun bindClickListeners() {
        val drawerBinding = (binding as? ActivityMainBinding)
        // This local shadows the binding property and holds only the nav-menu part.
        val binding = drawerBinding?.navMenu
        val menuBinding = binding?.legalMenu

        binding?.accountItem?.setClickAction { onAccountClick() }
        binding?.homeItem?.setClickAction { onHomeItemClick() }
        binding?.menuItem?.setClickAction { onMenuClick() }
        binding?.loginItem?.setClickAction { onLoginItemClick() }
        menuBinding?.legalNoticeItem?.setClickAction { openLegalNotice() }
        menuBinding?.dataPrivacyItem?.setClickAction { openDataPrivacy() }
        menuBinding?.termsItem?.setClickAction { openTermsAndConditions() }

        binding?.sessionItem?.setClickAction { onSessionClick() }
        // The link and rating buttons use setThrottledClick, while the navigation and legal items
        // above use setClickAction.
        binding?.rateButton?.setThrottledClick(300L) { onRateAppClick() }
        binding?.facebookButton?.setThrottledClick(300L) { onFacebookClick() }
        binding?.websiteButton?.setThrottledClick(300L) { onWebsiteClick() }
        binding?.infoButton?.setThrottledClick(300L) { onInfoClick() }
        binding?.contactButton?.setThrottledClick(300L) { onContactClick() }
        binding?.hotlineButton?.setThrottledClick(300L) { onHotlineClick() }
        binding?.faqButton?.setThrottledClick(300L) { onFaqClick() }
    }

    fun updateMenuVisibility() {
        val drawerBinding = binding as? ActivityMainBinding
        // Without the main binding or its nav menu, nothing changes.
        val navBinding = drawerBinding?.navMenu ?: return
        val menuBinding = navBinding.legalMenu

        val isLoggedIn: Boolean = appPreferences.isLoggedIn()

        // Home and menu items show only when logged in.
        navBinding.homeItem?.let { homeLayout ->
            homeLayout.setVisibility(if (isLoggedIn) View.VISIBLE else View.GONE)
        }

        navBinding.menuItem?.setVisibility(if (isLoggedIn) View.VISIBLE else View.GONE)

        // The legal header appears if any of the three legal flags is on. For example, with only
        // showLegalNotice on, the header, legal notice, data privacy and terms items all become
        // visible.
        menuBinding?.legalHeader?.let { historyLayout ->
            historyLayout.setVisibility(
                when {
                AuthFlags.showLegalNotice() || AuthFlags.showTerms() || AuthFlags.showPrivacy() -> View.VISIBLE
                else -> View.GONE
                }

            )
        }

        menuBinding?.legalNoticeItem?.setVisibility(
            if (AuthFlags.showLegalNotice()) View.VISIBLE else View.GONE
        )

        menuBinding?.dataPrivacyItem?.let { favTerminalLayout ->
            favTerminalLayout.setVisibility(
                when {
                    AuthFlags.showLegalNotice() || AuthFlags.showTerms() || AuthFlags.showPrivacy() -> View.VISIBLE
                    else -> View.GONE
                }
            )
        }

        menuBinding?.termsItem?.let { paymentLayout ->
            paymentLayout.setVisibility(
                when {
                    AuthFlags.showLegalNotice() || AuthFlags.showTerms() -> View.VISIBLE
                    else -> View.GONE
                }
            )
        }

        navBinding.infoButton?.let { deliveryStatusLayout ->
            deliveryStatusLayout.setVisibility(
                when {
                    AuthFlags.showPrivacy() || AuthFlags.showLoginItem() || AuthFlags.showOptionalItem()|| AuthFlags.showInfo() -> View.VISIBLE
                    else -> View.GONE
                }
            )
        }

        navBinding.loginItem?.setVisibility(
            when {
                AuthFlags.showLoginItem() || AuthFlags.allowLogin() || AuthFlags.showOptionalItem() || AuthFlags.showPrivacy() -> View.VISIBLE
                else -> View.GONE
            }
        )

        // The session item is always visible, whatever the flags.
        navBinding.sessionItem?.setVisibility(View.VISIBLE)



        navBinding.optionalItem?.setVisibility(
            when {
                AuthFlags.showOptionalItem() -> View.VISIBLE
                else -> View.GONE
            }
        )
    }

    @CallSuper
    override fun onLoggedIn() {
        super.onLoggedIn()
    }

    @CallSuper
    override fun onLoggedOut() {
        super.onLoggedOut()
        // On logout the session-expired message is shown, with false passed to the message
        // displayer.
        snackbarHelper.showMessageDialog(resources.getString(R.string.session_expire_msg), false)
    }

    @CallSuper
    override fun onNotificationPermissionChecked(granted: Boolean) {
        super.onNotificationPermissionChecked(granted)
    }

    private fun onLoggedInChanged(isLoggedIn: Boolean) {
        // Reached only through the login-state subscription set up in showLoading.
        if (isLoggedIn) {
            onLoggedIn()
        } else {
            onLoggedOut()
        }
    }

    fun showAlertDialog(
        @StringRes messageResId: Int,
        @StringRes positiveResId: Int?,
        onPositiveClick: DialogInterface.OnClickListener?,
    ) {
        // The dialog cannot be cancelled and is titled with the app name. If positiveResId is null
        // it has no buttons, so the user cannot close it.
        val builder = AlertDialog.Builder(this, R.style.DominosDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(R.string.app_name)
        builder.setMessage(messageResId)
        if (positiveResId != null) {
            builder.setPositiveButton(positiveResId, onPositiveClick)
        }
        // A dialog is not shown on an activity that is finishing.
        if (!isFinishing) {
            builder.show()
        }
    }

    fun showMessageDialog(
        message: String,
        @StringRes positiveResId: Int?,
        onPositiveClick: DialogInterface.OnClickListener?
    ) {
        // Same as showAlertDialog, except that the message is passed as text rather than a
        // resource.
        val builder = AlertDialog.Builder(this, R.style.DominosDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(R.string.app_name)
        builder.setMessage(message)
        if (positiveResId != null) {
            builder.setPositiveButton(positiveResId, onPositiveClick)
        }
        if (!isFinishing) {
            builder.show()
        }
    }
    fun setLanguage(lang: String) {
        // The locale is stored and applied, then the activity is recreated so attachBaseContext
        // wraps the new context with it.
        LocaleHelper.persistAndApplyLocale(this, lang)
        refreshActivity()
    }


    fun refreshActivity() {
        // The listener is unregistered before recreating, so the instance being replaced stops
        // reacting. The new instance registers again through setupDrawer.
        appPreferences.unregisterListener(preferenceListener)
        recreate()
    }

    override fun attachBaseContext(newBase: Context) {
        // Every base context is wrapped, so the stored locale applies from the first resource
        // lookup.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
    }



    override fun finish() {
        // Runs for every finish, including the positive button of the exit dialog.
        ActivityHelper.beforeFinish(this)
        super.finish()
    }
}
