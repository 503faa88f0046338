/*
 * Callback contract that presenters use to drive a screen. Every method has an empty default body,
 * so a view overrides only the events it handles and any other call does nothing.
 */
package com.quavebex.dominos.ui.base

interface MvpView {

    fun showLoading() {}

    fun hideLoading() {}

    fun showError(error: String) {}

    fun onStoragePermissionChecked(granted: Boolean) {}

    fun onBiometricChecked(granted: Boolean) {}

    fun onNotificationPermissionChecked(granted: Boolean) {}

    fun onLocationPermissionChecked(granted: Boolean) {}

    fun onViewStopped() {}

    fun onViewReady() {}

    fun onViewResumed() {}

    fun hideKeyboard() {}

    fun onCameraPermissionChecked(granted: Boolean) {}

    fun showNetworkError() {}

    fun onMessage(msg: String) {}

    fun onLoggedIn() {}

    fun onLoggedOut() {}

    fun onSessionStart() {}
}
