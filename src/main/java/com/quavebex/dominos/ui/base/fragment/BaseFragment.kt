/*
 * Gives screens a fragment base that inflates a data-binding layout, pairs it with a presenter and
 * drives the host BaseActivity's toolbar, refresh, loading and keyboard controls. onCreate tells
 * the activity the view is ready, turns refresh off and copies the activity's helpers into fields.
 * onCreateView builds the binding and attaches a new presenter, and onViewCreated runs onViewInit,
 * which registers this fragment as refresh listener, then initViews. onResume reports the screen
 * name, and onDestroyView empties the container, clears the disposables and detaches the
 * presenter. Methods with a hard cast throw unless the host is a BaseActivity; those using
 * requireActivity() with as? skip other hosts.
 */
package com.quavebex.dominos.ui.base.fragment

import helpers.ActivityHelper
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.banner.BannerState
import app.cookies.CookieManager
import app.messages.MessageDisplayer
import app.prefs.AppPreferences
import app.util.PriceFormatter
import com.quavebex.dominos.ui.base.BaseActivity
import com.quavebex.dominos.ui.base.BasePresenter
import com.quavebex.dominos.ui.base.MvpView
import user.UserController
import config.ConfigManager
import navigation.FragmentNavigator
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

abstract class BaseFragment<K : ViewDataBinding, V, T : BasePresenter<V>> : Fragment(), MvpView,
        SwipeRefreshLayout.OnRefreshListener {
    private var rootView: View? = null
    /**
     * Keeps the presenter made in onCreateView so onDestroyView detaches that same instance; null
     * from then until the next onCreateView.
     */
    private var attachedPresenter: T? = null
    /**
     * Lives as long as the fragment instance, not its view, and is emptied each time the view is
     * destroyed.
     */
    val disposables = CompositeDisposable()
    private val userController: UserController by inject()

    /**
     * Null until onCreateView assigns what createBinding returns.
     */
    protected var binding: K? = null
        private set

    /**
     * Needs its own JVM name because the property's getter already takes getBinding.
     */
    @JvmName("bindingOrNull")
    protected fun getBinding(): K? = binding

    var navigator: FragmentNavigator? = null
        private set

    var bannerState: BannerState? = null
        private set

    var cookieManager: CookieManager? = null
        private set

    /**
     * Read from the same activity property as navigator, so both fields hold the same object.
     */
    var fragmentNavigator: FragmentNavigator? = null
        private set

    var errorDialog: MessageDisplayer? = null
        private set

    /**
     * Holds the activity's appPreferences; showError and onViewResumed call it, and appPreferences
     * exposes it.
     */
    var loadingController: AppPreferences? = null
        private set

    /**
     * Read in onResume to report screenName; configManagerOrNull and configManager both return it.
     */
    var screenTracker: ConfigManager? = null
        private set

    /**
     * Called from onViewInit, so each new view registers this fragment again and onRefresh
     * receives the pulls.
     */
    private fun attachToActivity() {
        (activity as BaseActivity<*, *, *>).setRefreshListener(this)
    }

    private fun initScreenTracker() {
        screenTracker = (activity as BaseActivity<*, *, *>).configManager
    }

    private fun initNavigator() {
        navigator = (activity as BaseActivity<*, *, *>).fragmentNavigator
        // bannerState is filled here too, not in an init step of its own.
        bannerState = (activity as BaseActivity<*, *, *>).bannerState
    }

    private fun initErrorDialog() {
        errorDialog = (activity as BaseActivity<*, *, *>).snackbarHelper
    }

    private fun initFragmentNavigator() {
        fragmentNavigator = (activity as BaseActivity<*, *, *>).fragmentNavigator
    }

    private fun initCookieManager() {
        cookieManager = (activity as BaseActivity<*, *, *>).cookieManager
    }

    private fun initLoadingController() {
        loadingController = (activity as BaseActivity<*, *, *>).appPreferences
    }

    /**
     * Runs from onCreate, so every field is null before that and keeps what the activity held at
     * that moment. Each step reads one activity property, so their order does not matter.
     */
    private fun initDependencies() {
        initErrorDialog()
        initLoadingController()
        initNavigator()
        initFragmentNavigator()
        initCookieManager()
        initScreenTracker()
    }

    /**
     * Only calls the MvpView default; the same holds for the other pass-through overrides below.
     */
    override fun onStoragePermissionChecked(granted: Boolean) {
        super.onStoragePermissionChecked(granted)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    fun clearRootView() {
        rootView = null
    }

    /**
     * Only asks the activity to stop refreshing.
     */
    fun hideToolbar() {
        (activity as BaseActivity<*, *, *>).stopRefreshing()
    }

    /**
     * Hook run after the binding exists and before this fragment registers as refresh listener.
     */
    open fun onBindFinished() {}
    /**
     * Called once per onCreateView; the root of what it returns becomes the fragment's view.
     * parent may be null.
     */
    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): K

    /**
     * Called on every onCreateView, so a recreated view gets a new presenter.
     */
    protected abstract fun createPresenter(): T
    /**
     * Runtime class name: a subclass named MenuFragment gives "MenuFragment".
     */
    val screenName: String
        get() = javaClass.simpleName

    @JvmName("screenNameOf")
    fun getScreenName(): String = screenName

    /** The host's helpers under the names the screens read them by. */
    @JvmName("navigatorOrNull")
    fun getNavigator(): FragmentNavigator? = navigator

    @JvmName("errorDialogOrNull")
    fun getErrorDialog(): MessageDisplayer? = errorDialog

    val appPreferences: AppPreferences?
        get() = loadingController

    val configManagerOrNull: ConfigManager?
        get() = screenTracker

    val configManager: ConfigManager?
        get() = screenTracker

    /**
     * Null when detached or when the host is no BaseActivity, unlike the hard casts elsewhere,
     * which throw.
     */
    val baseActivity: BaseActivity<*, *, *>?
        get() = activity as? BaseActivity<*, *, *>

    /** A pull on the shared refresh layout; screens without content to reload just stop the spinner. */
    override fun onRefresh() {
        (activity as? BaseActivity<*, *, *>)?.stopRefreshing()
    }

    override fun onNotificationPermissionChecked(granted: Boolean) {
        super.onNotificationPermissionChecked(granted)
    }

    /**
     * Both steps are skipped without notice if onCreate has not filled the fields yet.
     */
    override fun showError(error: String) {
        if (PriceFormatter.instance.isCompactDevice()) {
            loadingController?.setActiveOrder(false)
        }
        errorDialog?.showMessageDialog(error)
    }

    protected fun getArg(bundle: Bundle, bundleKey: String, clazz: Any): Any? = getParcelableArg(bundle, bundleKey, clazz)

    protected fun getParcelableArgument(bundle: Bundle, bundleKey: String, clazz: Any): Any? = getParcelableArg(bundle, bundleKey, clazz)

    protected fun getBundleValue(bundle: Bundle, bundleKey: String, clazz: Any): Any? = getParcelableArg(bundle, bundleKey, clazz)

    /**
     * From TIRAMISU on, uses the typed getParcelable with the runtime class of clazz; below that,
     * the untyped overload. Either returns null when the key has no mapping.
     */
    protected fun getParcelableArg(bundle: Bundle, bundleKey: String, clazz: Any): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getParcelable(bundleKey, clazz::class.java)
        else
            bundle.getParcelable(bundleKey)
    }

    override fun hideKeyboard() {
        (activity as BaseActivity<*, *, *>).hideKeyboard()
    }

    override fun onViewReady() {
        (activity as BaseActivity<*, *, *>).onViewReady()
    }

    /**
     * Each helper call is skipped when its field is still null.
     */
    override fun onViewResumed() {
        super.onViewResumed()
        cookieManager?.clearCookies()
        loadingController?.resetSession()
        fragmentNavigator?.showHome()
    }

    /**
     * An override must call super, or onBindFinished and the refresh registration are lost.
     */
    open fun onViewInit() {
        onBindFinished()
        attachToActivity()
    }

    protected fun popBackStack() {
        // parentFragmentManager throws IllegalStateException when the fragment is not attached;
        // the catch prints it, so the call then does nothing.
        try {
            parentFragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    protected fun changeLanguage(lang: String) {
        (activity as BaseActivity<*, *, *>).setLanguage(lang)
    }

    protected fun setupAppBar() {
        (activity as BaseActivity<*, *, *>).changeTheme()
    }

    fun setBadgeCount(badgeNotifications: Int) {
        // requireActivity() throws when detached; a host that is no BaseActivity is skipped.
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.setLeadingIcon(badgeNotifications)
        }
    }

    fun showBadgeCount(count: Int) = setBadgeCount(count)

    override fun onSessionStart() {}

    override fun onLocationPermissionChecked(granted: Boolean) {
        super.onLocationPermissionChecked(granted)
    }

    override fun showLoading() {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.showLoading()
        }
    }

    open fun setStatusBarColor(color:Int?){
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.updateNavigationIconColor(color)
        }
    }

    /**
     * Refresh is turned off here and only turned back on through refreshContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onViewReady()
        resetActivityState()
        initDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The value returned by super is ignored; the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = createBinding(inflater, container)
        val presenter = createPresenter()
        attachedPresenter = presenter
        // Bound to the fragment's lifecycle, not the view's, yet detached in onDestroyView.
        presenter.attachView(this, lifecycle)
        return binding?.root
    }

    override fun onDestroyView() {
        // Empty the parent container of this fragment's view before it goes away
        if (view != null) {
            val parent = view?.parent as ViewGroup?
            parent?.removeAllViews()
        }
        // The presenter is detached only after super has run.
        super.onDestroyView()
        clearRootView()
        // Clearing keeps the bag usable when the view is recreated.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // This detaches the instance that was attached in onCreateView.
        attachedPresenter?.detachView()
        // Clearing it stops a second onDestroyView from detaching the same presenter again.
        attachedPresenter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to a screen reports it again.
        screenTracker?.trackScreen(screenName)
    }

    fun resetActivityState() {
        (activity as BaseActivity<*, *, *>).disableRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set by now, so both hooks can use it.
        onViewInit()
        initViews()
    }

    /** Runs once the screen's views exist, after onViewInit; screens set up their views here. */
    open fun initViews() {}

    private val handler = Handler(Looper.getMainLooper())
    open fun setToolbarIcon(drawable: Drawable?) {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.setHomeAsUpIcon(drawable)
        }
    }

    open fun setToolbarIconRes(drawable: Int) {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.setLogoRes(drawable)
        }
    }

    /** A string is the title; a drawable (the brand's lettering) is shown as the title's logo. */
    open fun setTitleRes(resId: Int) {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            // R.drawable ids give "drawable": logo set, title text cleared; R.string ids go to
            // setTitleRes. An unknown id makes getResourceTypeName throw.
            if (resources.getResourceTypeName(resId) == "drawable") {
                it.setLogoRes(resId)
                it.setTitleText(null)
            } else it.setTitleRes(resId)
        }
    }

    open fun setTitle(text: String?) {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.setTitleText(text)
        }
    }

    open fun setSubtitleRes(text: Int) {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.setSubtitleRes(text)
        }
    }

    override fun onViewStopped() {
        super.onViewStopped()
    }

    override fun onBiometricChecked(granted: Boolean) {
        super.onBiometricChecked(granted)
    }

    fun setNavigationIcon(drawable: Drawable?) = setToolbarIcon(drawable)

    fun setNavigationIconColor(color: Int?) = setStatusBarColor(color)

    fun setSubtitleText(text: String?) = setSubtitle(text)

    open fun setSubtitle(text: String?) {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.setSubtitleText(text)
        }
    }

    protected fun cancelPendingCallbacks() {
        // The null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun hideKeyboard(view: View) {
        // A non-null context means the fragment is attached, so activity is set for the cast.
        if (context != null) {
            ActivityHelper.hideKeyboard(activity as BaseActivity<*, *, *>, view)
        }
    }

    fun hideBottomNavigation() {
        val baseActivity = requireActivity() as? BaseActivity<*, *, *>
        baseActivity?.let {
            it.updateMenuVisibility()
        }
    }

    /**
     * Counterpart to resetActivityState, which onCreate calls to disable refresh.
     */
    fun refreshContent() {
        (activity as BaseActivity<*, *, *>).enableRefresh()
    }
}
