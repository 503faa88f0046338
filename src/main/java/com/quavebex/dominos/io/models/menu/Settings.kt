/*
 * Holds the pay_method string from JSON and parcels it as one nullable string. isAdyen and
 * isUnicre both compare that string with the caller's value.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Settings(
    @SerializedName("pay_method")
    @Expose
    val payMethod: String?,
) : Parcelable {

    /**
     * Returns Boolean? rather than Boolean. The result is null when payMethod is null, and
     * otherwise it is a case-sensitive equality check.
     */
    fun isAdyen(paymentMethod: String) = payMethod?.equals(paymentMethod)

    fun isUnicre(paymentMethod: String) = payMethod?.equals(paymentMethod)

    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel.readString())
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(payMethod)
        }
    }
}
