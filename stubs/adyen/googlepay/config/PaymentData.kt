// Stand-in for a class of Adyen Checkout Android 5.x (not served here), under the name and package the app's
// copies of the SDK use. Stands in for a Parcelable of the SDK's Google Pay configuration.
package googlepay.config

import android.os.Parcel
import android.os.Parcelable

/** Parcelable part of the Google Pay configuration; it carries no fields of its own. */
class PaymentData : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentData> {
            override fun createFromParcel(parcel: Parcel) = PaymentData()
            override fun newArray(size: Int) = arrayOfNulls<PaymentData>(size)
        }
    }
}
