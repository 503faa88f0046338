/*
 * Base bottom sheet for the MVP screens. In onCreate it copies the host BaseActivity's helpers
 * (messenger, preferences, navigator, banner state, cookie manager, config manager) into fields.
 * In onCreateView it inflates the binding, creates the presenter and attaches it with this
 * fragment's lifecycle. Once the dialog is shown, the sheet behavior is set up with full-height
 * sizing, skip-collapsed, hideable and a callback that snaps partial slides back to expanded.
 * onDestroyView, onDestroy, onDetach, dismiss and the hidden state all call releaseResources,
 * which detaches the presenter once per attach.
 */
package com.quavebex.dominos.ui.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.base.BaseActivity
import com.quavebex.dominos.ui.base.BasePresenter
import com.quavebex.dominos.ui.base.MvpView
import helpers.ActivityHelper
import logging.AppLog
import app.messages.MessageDisplayer
import app.prefs.AppPreferences
import app.banner.BannerState
import app.cookies.CookieManager
import navigation.FragmentNavigator
import config.ConfigManager
import io.reactivex.disposables.CompositeDisposable

/**
 * K is the binding built by createBinding and T the presenter made in each onCreateView with this
 * fragment as its view; V is only handed on to BasePresenter.
 */
abstract class BaseBottomSheetDialogFragment<K : ViewDataBinding, V, T : BasePresenter<V>> :
    BottomSheetDialogFragment(), MvpView {
    /**
     * Uses the runtime subclass's simple name, so each sheet reports its own name, as in the
     * screen tracking done in onResume.
     */
    val tagName: String
        get() = javaClass.simpleName

    /**
     * The JvmName is needed because the tagName property already compiles to a getTagName()
     * getter, and two such methods would clash on the JVM.
     */
    @JvmName("tagNameOf")
    fun getTagName(): String = tagName
    /**
     * Set from the host's snackbarHelper in onCreate and null before then, so showError does
     * nothing until the fragment is created.
     */
    var messenger: MessageDisplayer? = null
        private set
    var interactor: AppPreferences? = null
        private set
    private var cookieManager: CookieManager? = null
    var analytics: ConfigManager? = null
        private set

    var navigator: FragmentNavigator? = null
        private set

    var bannerState: BannerState? = null
        private set
    /**
     * Holds the same host fragmentNavigator as navigator; both fragmentNavigator() and navigator()
     * return this field.
     */
    var loader: FragmentNavigator? = null
        private set
    private var resultLauncher: ActivityResultLauncher<*>? = null

    /** The host's helpers as the sheets call them: the navigator that opens screens, messages, tracking, preferences. */
    fun fragmentNavigator(): FragmentNavigator? = loader

    fun navigator(): FragmentNavigator? = loader

    fun messenger(): MessageDisplayer? = messenger

    fun analytics(): ConfigManager? = analytics

    fun preferences(): AppPreferences? = interactor

    val appPreferences: AppPreferences?
        get() = interactor

    val prefs: AppPreferences?
        get() = interactor

    fun messageDisplayer(): MessageDisplayer? = messenger

    /**
     * Renamed on the JVM for the same reason as tagNameOf: the analytics property already
     * generates getAnalytics().
     */
    @JvmName("analyticsOrNull")
    fun getAnalytics(): ConfigManager? = analytics

    fun analyticsLogger(): ConfigManager? = analytics

    protected var binding: K? = null
        private set

    /**
     * Renamed on the JVM because the binding property already has a getBinding() getter; the value
     * stays null until onCreateView.
     */
    @JvmName("bindingOrNull")
    protected fun getBinding(): K? = binding
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * One bag for the sheet's subscriptions, also exposed as disposables and subscriptions.
     * onDestroyView clears it rather than disposing it, so it still accepts new subscriptions if
     * the view is created again.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /** The same bag under the name the full screens use (BaseFragment.disposables). */
    val disposables: CompositeDisposable
        get() = compositeDisposable

    val subscriptions: CompositeDisposable
        get() = compositeDisposable
    private var sheetEnabled: Boolean = true
    /**
     * The presenter from the latest onCreateView; releaseResources sets it to null, so repeated
     * teardown calls reach detachView only once.
     */
    private var attachedPresenter: T? = null

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): K

    protected abstract fun createPresenter(): T

    protected fun setResultLauncher(launcher: ActivityResultLauncher<*>?) {
        this.resultLauncher = launcher
    }

    protected fun getResultLauncherValue(): ActivityResultLauncher<*>? {
        return resultLauncher
    }

    /**
     * When true, setupBottomSheet sets the sheet's height to computeMaxHeight and opens it
     * expanded.
     */
    open fun isFullScreen(): Boolean = true

    /**
     * When true, the start of a drag forces the sheet back to expanded, so the user can't drag it
     * closed.
     */
    open fun shouldExpandOnDrag(): Boolean = false

    open fun updateSheetEnabled(enabled: Boolean) {
        sheetEnabled = enabled
    }

    /** While a request of the sheet runs, the sheet stays open: it can't be dismissed. */
    fun setProgress(inProgress: Boolean) {
        // setProgress(true) turns off both sheetEnabled and cancelability; setProgress(false)
        // turns both back on.
        updateSheetEnabled(!inProgress)
        isCancelable = !inProgress
    }

    override fun onLocationPermissionChecked(isChecked: Boolean) {

    }

    override fun showError(error: String) {
        messenger?.showMessageDialog(error)
    }

    fun navigateBack() = (activity as BaseActivity<*, *, *>).stopRefreshing()

    /**
     * The safe cast lets a host that isn't a BaseActivity skip the loader, but requireActivity
     * still throws if the fragment isn't attached.
     */
    override fun showLoading() {
        (requireActivity() as? BaseActivity<*, *, *>)?.showLoading()
    }

    override fun hideLoading() = super.hideLoading()

    override fun hideKeyboard() = (activity as BaseActivity<*, *, *>).hideKeyboard()

    override fun onNotificationPermissionChecked(isChecked: Boolean) =
        super.onNotificationPermissionChecked(isChecked)

    override fun onBiometricChecked(isChecked: Boolean) = super.onBiometricChecked(isChecked)

    override fun onViewReady() =
        (activity as BaseActivity<*, *, *>).onViewReady()


    /**
     * Clears cookies and resets the session first, then dismisses the sheet and shows the home
     * screen through the loader.
     */
    override fun onViewResumed() {
        super.onViewResumed()
        cookieManager?.clearCookies()
        interactor?.resetSession()
        dismiss()
        loader?.showHome()
    }

    override fun onStoragePermissionChecked(isChecked: Boolean) =
        super.onStoragePermissionChecked(isChecked)

    override fun onViewStopped() = super.onViewStopped()

    override fun onMessage(msg: String) = super.onMessage(msg)
    open fun onSheetViewCreated() {}

    /**
     * The helper fields are read here because the activity is attached by onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponents()
    }

    /**
     * The style is set before super.onCreateDialog so the dialog is built with it. The show
     * listener waits until the dialog's sheet container exists before setupBottomSheet looks it
     * up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { dialogInterface -> onDialogShown(this@BaseBottomSheetDialogFragment, dialogInterface) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        attachActivity()
        hideKeyboardIfAttached()
        // DialogFragment has already created its dialog by onCreateView, so the window here can
        // take the blur flags.
        applyBlurBehind(this)
        binding = createBinding(inflater, container)
        val presenter = createPresenter()
        attachedPresenter = presenter
        presenter.attachView(this, lifecycle)
        return binding?.root
    }

    private fun applyBlurBehind(dialogFragment: BottomSheetDialogFragment) {
        val dialog = dialogFragment.dialog
        dialog?.apply {
            // Only on Android 12 and up: a blur radius of 10 px with a 0.7 dim; older versions
            // keep the theme's dim.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                window?.attributes?.setBlurBehindRadius(10)
                window?.attributes?.dimAmount = 0.7f
            }
        }
    }

    private fun releaseResources() {
        // Detaches the presenter attached in onCreateView. This runs from onDestroyView, onDestroy,
        // onDetach, dismiss and STATE_HIDDEN, often several times for one sheet; only the first
        // call after an attach detaches.
        attachedPresenter?.detachView()
        attachedPresenter = null
        hideKeyboardIfAttached()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onDestroyView() {
        // Removes every child of the view's parent, so the root is detached from the sheet
        // container before the base class tears the view down.
        if (view != null) {
            (view?.parent as ViewGroup?)?.removeAllViews()
        }
        super.onDestroyView()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
        releaseResources()
    }

    override fun onDetach() {
        super.onDetach()
        releaseResources()

    }


    /**
     * Dismissing also destroys the view later, which calls releaseResources again; by then the
     * presenter is null, so only the keyboard hiding repeats.
     */
    override fun dismiss() {
        super.dismiss()
        releaseResources()
    }

    override fun onResume() {
        super.onResume()
        analytics?.trackScreen(tagName)
    }


    /**
     * Screen height minus the top offset dimension. For example, a 2000 px display with a 120 px
     * offset gives 1880 px. With no context it returns 0.
     */
    private fun computeMaxHeight(): Int {
        val displayMetrics = DisplayMetrics()
        if (context == null) return 0
        (context as AppCompatActivity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val topOffset = resources.getDimension(R.dimen.fragment_top_offset).toInt()
        return displayMetrics.heightPixels - topOffset
    }

    /**
     * The sheet hook runs first, then the host's onViewReady, then initViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSheetViewCreated()
        onViewReady()
        initViews()
    }

    /** Runs once the sheet's views exist, after onSheetViewCreated; sheets set up their views here. */
    open fun initViews() {}

    private fun initAnalytics() {
        analytics = (activity as BaseActivity<*, *, *>).configManager
    }

    private fun initNavigator() {
        navigator = (activity as BaseActivity<*, *, *>).fragmentNavigator
        bannerState = (activity as BaseActivity<*, *, *>).bannerState
    }

    private fun initLoader() {
        loader = (activity as BaseActivity<*, *, *>).fragmentNavigator
    }

    private fun initMessenger() {
        messenger = (activity as BaseActivity<*, *, *>).snackbarHelper
    }

    private fun initCookieManager() {
        cookieManager = (activity as BaseActivity<*, *, *>).cookieManager
    }

    private fun initInteractor() {
        interactor = (activity as BaseActivity<*, *, *>).appPreferences
    }

    /**
     * Each init reads a field of the host BaseActivity, so this only works while the fragment is
     * attached to one.
     */
    private fun initComponents() {
        initMessenger()
        initInteractor()
        initNavigator()
        initLoader()
        initCookieManager()
        initAnalytics()
    }

    /**
     * design_bottom_sheet is the Material sheet container. If it isn't found, behavior stays null
     * and none of the sheet setup below runs.
     */
    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val frameLayout = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        behavior = if (frameLayout != null) BottomSheetBehavior.from(frameLayout) else null
        frameLayout?.let {
            val layoutParams = it.layoutParams
            if (isFullScreen()) {
                layoutParams.height = computeMaxHeight()
            }
            // Assigning the layout params back applies the new height.
            it.layoutParams = layoutParams
        }

        behavior?.apply {
            // Since collapsed is skipped and hiding is allowed, dragging down goes straight to
            // STATE_HIDDEN, and the callback then releases the presenter.
            skipCollapsed = true
            isHideable = true
            addBottomSheetCallback(bottomSheetCallback)
            if (isFullScreen()) {
               setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
    private fun onSheetHidden(fragment: BaseBottomSheetDialogFragment<*, *, *>) {
        fragment.releaseResources()
    }


    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            AppLog.log(slideOffset.toString())
            // Snaps a partly slid sheet back to the expanded state
            if (slideOffset > -0.2 && slideOffset < 0.9) {
                BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)

            }

        }

        // The when is the function body, and every branch only logs or changes state, returning
        // Unit.
        override fun onStateChanged(bottomSheet: View, newState: Int) = when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                if (shouldExpandOnDrag()) {
                    BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED)

                }// Expand again
                AppLog.log("STATE_DRAGGING")

            }

            BottomSheetBehavior.STATE_SETTLING -> AppLog.log("STATE_SETTLING")

            BottomSheetBehavior.STATE_EXPANDED -> AppLog.log("STATE_EXPANDED")
            BottomSheetBehavior.STATE_COLLAPSED -> AppLog.log("STATE_COLLAPSED")
            // Hiding releases the presenter and hides the keyboard, but this branch doesn't call
            // dismiss.
            BottomSheetBehavior.STATE_HIDDEN -> {
                AppLog.log("STATE_HIDDEN")
                onSheetHidden(this@BaseBottomSheetDialogFragment)
            }
            else -> {
                AppLog.log("STATE_UNKNOWN")
            }
        }
    }

    private fun onDialogShown(fragment: BaseBottomSheetDialogFragment<*, *, *>, dialogInterface: DialogInterface) {
        fragment.setupBottomSheet(dialogInterface as BottomSheetDialog)
    }

    /**
     * Returns early when the fragment has no context, which happens when the teardown calls run
     * after it is detached.
     */
    fun hideKeyboardIfAttached() {
        if (context == null) return
        ActivityHelper.hideKeyboard(activity as BaseActivity<*, *, *>)
    }

    fun hideKeyboardFor(view: View) {
        if (context == null) return
        ActivityHelper.hideKeyboardFor(activity as BaseActivity<*, *, *>, view)
    }

    /**
     * Turns off the host's refresh while the sheet's view is created; navigateBack calls
     * stopRefreshing on the same host.
     */
    fun attachActivity() {
        val activity = activity as BaseActivity<*, *, *>
        activity.disableRefresh()
    }

}
