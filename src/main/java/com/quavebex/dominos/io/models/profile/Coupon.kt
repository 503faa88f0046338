/*
 * Models a coupon read from JSON, where the description may arrive under description,
 * coupon_description or campaign, and carries it between components as a Parcel. Equality and
 * hashing use only the code, so coupons with the same code but different messages compare equal.
 * The error and warning strings drive isValid and the extension properties below.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("code")
    @Expose
    val code: String?,

    @SerializedName(value = "description", alternate = ["coupon_description", "campaign"])
    @Expose
    var description: String? = null,

    @SerializedName("error")
    @Expose
    var couponError: String? = null,

    @SerializedName("warning")
    @Expose
    var warning: String? = null,

    @SerializedName("easy_coupon")
    @Expose
    val easyCoupon: Boolean? = null,

    @SerializedName("expiration_day")
    @Expose
    var expirationDay: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<Coupon> = object : Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                // The nullable Boolean is read as a presence int, and a value int is read only
                // when that int is non-zero, mirroring writeToParcel.
                return Coupon(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }

    var _isSelected: MutableLiveData<Boolean>? = MutableLiveData()

    /**
     * Returns the stored LiveData when it is present. Only when _isSelected has been set to null
     * does it fall back to a new LiveData holding false.
     */
    fun isSelected(): LiveData<Boolean> = _isSelected ?: MutableLiveData(false).distinctUntilChanged()

    /**
     * A null or empty error counts as valid, and warnings never affect validity.
     */
    fun isValid() = couponError.isNullOrEmpty()

    // Coupons are considered equal when their codes match
    override fun equals(other: Any?): Boolean {
        // Delegates to the private overload, so only the code is compared, and two coupons with
        // null codes are equal.
        return this === other || (other is Coupon && equals(other))
    }

    private fun equals(other: Coupon?): Boolean {
        return this.code == other?.code
    }

    /**
     * Consistent with equals: hashes the code alone, and returns 0 for a null code.
     */
    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(couponError)
        parcel.writeString(warning)
        // Encodes the nullable Boolean as a flag and then a value: null writes 0, true writes 1
        // then 1, and false writes 1 then 0.
        if (easyCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (easyCoupon) 1 else 0)
        }
        parcel.writeString(expirationDay)
    }
}

fun Coupon.clearErrors() {
    couponError = null
    warning = null
}

val Coupon.containsError: Boolean
    get() {
        return !couponError.isNullOrEmpty()
    }

val Coupon.containsErrorOrWarning: Boolean
    get() {
        return !(couponError.isNullOrEmpty() && warning.isNullOrEmpty())
    }

val Coupon.errorOrWarning: String?
    get() {
        // Prefers the error. An error of "Expired" with a warning of "Soon" gives "Expired", while
        // an empty or null error gives the warning, which may itself be null.
        return couponError.takeIf { !couponError.isNullOrEmpty() } ?: warning
    }

fun Coupon.isEasyCoupon() = easyCoupon == true
