/*
 * Holds a store's delivery and carry-out schedules as lists of strings, which Gson fills from the
 * delivery and carry_out keys. They are passed on as a Parcelable, with both lists written and
 * read back in the same order, delivery first.
 */
package com.quavebex.dominos.io.models.address.stores

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Schedule(
    @SerializedName("delivery") @Expose val delivery: List<String>? = ArrayList(),
    @SerializedName("carry_out") @Expose val carryOut: List<String>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(delivery)
        dest.writeStringList(carryOut)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            // A list written as null comes back from createStringArrayList as null, so null
            // schedules stay null after unparcelling.
            return Schedule(
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }
}
