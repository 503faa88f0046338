package com.quavebex.dominos.ui.main.activity

import android.content.Context
import app.prefs.AppPreferences
import com.quavebex.dominos.io.models.notification.DeviceRequest
import com.quavebex.dominos.io.repositories.push.RegisterDeviceArgs
import com.quavebex.dominos.io.repositories.push.RegisterDeviceRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * The main activity's presenter: when the app starts with a signed-in user and a stored push
 * token, the token is registered with the shop for that user.
 */
class ActivityViewModel(
    private val context: Context,
    private val registerDeviceRepo: RegisterDeviceRepository,
    private val shares: AppPreferences
) : BasePresenter2<MvpView>() {

    fun registerDevice() {
        val token = shares.getFcmToken()
        if (shares.isLoggedIn() && !token.isNullOrEmpty()) {
            registerDeviceRepo.loadData(context, RegisterDeviceArgs(DeviceRequest().getDeviceRequest(token)))
        }
    }

    override fun onCleared() {
        registerDeviceRepo.response.viewModelCleared()
        super.onCleared()
    }
}
