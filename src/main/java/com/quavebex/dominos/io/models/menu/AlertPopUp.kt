package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable

/**
 * The menu rules' "alertPopUp" object. The app reads nothing from it; it is kept so a parcelled
 * Rule keeps its presence.
 */
class AlertPopUp : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertPopUp> {
        override fun createFromParcel(parcel: Parcel): AlertPopUp {
            return AlertPopUp()
        }

        override fun newArray(size: Int): Array<AlertPopUp?> {
            return arrayOfNulls(size)
        }
    }
}
