/*
 * Implements DeviceRegistrar by passing the request straight to the API. It returns the pending
 * call unawaited, with no success check.
 */
package com.quavebex.dominos.io.repositories.push

import com.quavebex.dominos.io.models.notification.DeviceRequest
import com.quavebex.dominos.io.network.ApiInterface

class RegisterDeviceRemote(private val apiInterface: ApiInterface) : DeviceRegistrar {

    override fun registerDevice(registerDeviceRequest : DeviceRequest) = apiInterface.registerDeviceAsync(registerDeviceRequest)

}
