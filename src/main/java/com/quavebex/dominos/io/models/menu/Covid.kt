package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable

/**
 * The menu rules' covid-19 settings ("covid19"). Nothing in it is read: its presence alone turns on
 * contact-less delivery (Rule.hasContactLess).
 */
class Covid : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Covid> {
        override fun createFromParcel(parcel: Parcel): Covid {
            return Covid()
        }

        override fun newArray(size: Int): Array<Covid?> {
            return arrayOfNulls(size)
        }
    }
}
