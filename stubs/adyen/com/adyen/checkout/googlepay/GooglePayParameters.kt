// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.googlepay

import android.os.Parcel
import android.os.Parcelable

/** Merchant shown in the Google Pay sheet. */
class MerchantInfo(val merchantName: String? = null, val merchantId: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantName)
        parcel.writeString(merchantId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MerchantInfo> {
            override fun createFromParcel(parcel: Parcel) = MerchantInfo(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<MerchantInfo>(size)
        }
    }
}

/** Which shipping addresses Google Pay may return. */
class ShippingAddressParameters(
    val allowedCountryCodes: List<String>? = null,
    val isPhoneNumberRequired: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(allowedCountryCodes)
        parcel.writeInt(if (isPhoneNumberRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingAddressParameters> {
            override fun createFromParcel(parcel: Parcel) =
                ShippingAddressParameters(parcel.createStringArrayList(), parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<ShippingAddressParameters>(size)
        }
    }
}

/** Which billing address Google Pay returns. */
class BillingAddressParameters(
    val format: String? = null,
    val isPhoneNumberRequired: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(format)
        parcel.writeInt(if (isPhoneNumberRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingAddressParameters> {
            override fun createFromParcel(parcel: Parcel) = BillingAddressParameters(parcel.readString(), parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<BillingAddressParameters>(size)
        }
    }
}
