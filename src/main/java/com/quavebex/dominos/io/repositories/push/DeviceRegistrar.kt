package com.quavebex.dominos.io.repositories.push

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.notification.DeviceRequest
import kotlinx.coroutines.Deferred

/**
 * Registers this device's push token with the shop (api/customer/device).
 */
interface DeviceRegistrar {

    fun registerDevice(registerDeviceRequest: DeviceRequest): Deferred<BaseResponse>

}
