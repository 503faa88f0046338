/*
 * Base MVP presenter that is also an AndroidX ViewModel and a lifecycle observer. attachView
 * stores the view and subscribes to the view's Lifecycle. When that lifecycle reaches ON_DESTROY,
 * detachActivityView drops the view, clears the shared CompositeDisposable and unsubscribes, while
 * the ViewModel itself survives until onCleared. Every view accessor goes through getView2, which
 * returns null rather than throwing when nothing is attached, so callers reach the view with ?.
 * calls. Permission requests go through Dexter and report the outcome to the view through MvpView
 * callbacks.
 */
package com.quavebex.dominos.ui.base

import android.Manifest
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import logging.AppLog
import io.reactivex.disposables.CompositeDisposable
abstract class BasePresenter2<V : MvpView> : ViewModel(), BasePresenter<V>, LifecycleObserver {

    /**
     * Held only between attachView and the ON_DESTROY of the attached lifecycle, so an activity
     * recreated on rotation is released while this ViewModel lives on.
     */
    protected var mvpView: V? = null
        private set
    /**
     * Kept so detachActivityView can remove this observer from the same lifecycle it was added to.
     */
    private var lifecycle: Lifecycle? = null
    private val disposables = CompositeDisposable()

    private class ViewNotAttachedException :
        RuntimeException("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter")

    private fun hasView(): Boolean {
        return mvpView != null
    }

    override fun attachView(mvpView: MvpView, lifecycle: Lifecycle) {
        setView(mvpView)
        // Adding the observer is what makes ON_DESTROY call detachActivityView automatically.
        lifecycle.addObserver(this)
        this.lifecycle = lifecycle
    }

    override fun detachView() {
        detachActivityView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detachActivityView() {
        this.mvpView = null
        // clear() is used rather than dispose(), which keeps the container usable, so
        // subscriptions added after the next attachView still work.
        if (!createDisposables().isDisposed) {
            createDisposables().clear()
        }
        val life = lifecycle
        life?.removeObserver(this)
    }

    @Suppress("UNCHECKED_CAST")
    open fun setView(mvpView: MvpView) {
        // Unchecked cast: a view of the wrong type is stored without error and only fails where it
        // is used as V.
        this.mvpView = mvpView as V
    }

    /**
     * Returns the same instance on every call.
     */
    fun createDisposables(): CompositeDisposable {
        return disposables
    }

    /** The attached view, typed as the subclass's view; null while none is attached. */
    val view: V?
        get() = getView2()

    @get:JvmName("view2Value")
    val view2: V?
        get() = getView2()

    /**
     * The cast is erased, so a wrong T surfaces as a ClassCastException at the caller, not here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getViewAs")
    fun <T> getView(): T? = getView2() as T?

    @JvmName("getViewTyped")
    fun getView(): V? = getView2()

    /** The attached view as the presenters read it while a result arrives; null when none. */
    val retainedView: V?
        get() = getView2()

    /** The attached view cast to the type the caller names; null when none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> view(): T? = getView2() as T?

    /**
     * Clean-up hooks the presenters override under their own names to tell their repositories the
     * view model is gone; all run when the ViewModel is cleared.
     */
    open fun onDestroy() {}

    open fun onClearedViewModel() {}

    open fun onRefresh() {}

    /**
     * The three hooks run in this order before the ViewModel's own clearing.
     */
    override fun onCleared() {
        onDestroy()
        onClearedViewModel()
        onRefresh()
        super.onCleared()
    }

    fun getView2(): V? {
        if (!hasView()) {
            // The exception is built only for its message and is never thrown.
            AppLog.log("MVPVIEW: " + ViewNotAttachedException().message)
            return null
        }
        return mvpView
    }

    open fun requestStoragePermissions(activity: Activity) {

        // Asks for both storage permissions in a single request.
        Dexter.withContext(activity)
            .withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {

                override fun onPermissionRationaleShouldBeShown(
                    source: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Goes straight on to the system dialog without showing a rationale first.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // A null report counts as not granted.
                    getView2()?.onStoragePermissionChecked(report != null && report.areAllPermissionsGranted()) }

            }).check()
    }


    open fun requestLocationPermissions(activity: Activity) {

        Dexter.withContext(activity)
            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).withListener(object : MultiplePermissionsListener {

                override fun onPermissionRationaleShouldBeShown(
                    source: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    getView2()?.onBiometricChecked(report != null && report.areAllPermissionsGranted()) }

            }).check()
    }

    open fun requestNotificationPermission(activity: Activity) {

        // Uses a single-permission listener, so a grant and a denial arrive through separate
        // callbacks.
        Dexter.withContext(activity).withPermission(
            Manifest.permission.POST_NOTIFICATIONS
        ).withListener(object : PermissionListener {

            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                getView2()?.onNotificationPermissionChecked(true)
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                getView2()?.onNotificationPermissionChecked(false)
            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest?, token: PermissionToken?
            ) {
                token?.continuePermissionRequest()
            }

        }).check()
    }



}
