/*
 * Wraps a device registration request as a PushRequest, which RegisterDeviceRepository matches to
 * send it.
 */
package com.quavebex.dominos.io.repositories.push

import com.quavebex.dominos.io.models.notification.DeviceRequest

open class RegisterDeviceArgs(private val registerDeviceRequest : DeviceRequest) : PushRequest() {

    fun getRegisterDeviceRequest() : DeviceRequest {
        return registerDeviceRequest
    }

}
