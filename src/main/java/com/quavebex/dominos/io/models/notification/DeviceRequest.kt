/*
 * Carries device registration details that Gson maps to the JSON keys udid, model, os and
 * app_version, and flattens them into a Parcel to pass between Android components. writeToParcel
 * and CREATOR must handle the four strings in the same order, because Parcel reads are positional.
 */
package com.quavebex.dominos.io.models.notification

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceRequest(
    @Expose
    @SerializedName("udid")
    var deviceTOKEN: String? = null,

    @Expose
    @SerializedName("model")
    var model: String? = null,

    @Expose
    @SerializedName("os")
    var os: String? = null,

    @Expose
    @SerializedName("app_version")
    var apVersion: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<DeviceRequest> = object : Creator<DeviceRequest> {
            override fun createFromParcel(parcel: Parcel): DeviceRequest {
                return DeviceRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DeviceRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds a new request from the given udid, values read from android.os.Build and a fixed
     * version string, and ignores the receiver's fields. The model comes out as "Android <model> -
     * <manufacturer>" and the os as "<release> (<sdk level>)".
     */
    fun getDeviceRequest(udid: String) = DeviceRequest(
        udid,
        "Android ${Build.MODEL} - ${Build.MANUFACTURER}",
        "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})",
        "1.0.33",
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order matches the constructor's parameter order, which createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceTOKEN)
        parcel.writeString(model)
        parcel.writeString(os)
        parcel.writeString(apVersion)
    }
}
