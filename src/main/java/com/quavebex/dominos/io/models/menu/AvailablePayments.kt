package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable

/**
 * The menu rules' "availablePayments" object. The app reads nothing from it; it is kept so a
 * parcelled Rule keeps its presence.
 */
class AvailablePayments : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailablePayments> {
        override fun createFromParcel(parcel: Parcel): AvailablePayments {
            return AvailablePayments()
        }

        override fun newArray(size: Int): Array<AvailablePayments?> {
            return arrayOfNulls(size)
        }
    }
}
