/*
 * Holds the "rules" list of a BaseResponse-derived reply and makes it Parcelable. writeToParcel
 * emits a presence flag, the list size, and then, for each element, its own presence flag followed
 * by Rule's encoding. createFromParcel reads the same sequence back, so both a null list and null
 * elements inside it survive the round trip.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

data class RulesResponse(
    @SerializedName("rules")
    val rules: List<Rule?>? = ArrayList()

) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (rules == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, the list [ruleA, null] is written as 1, 2, 1, then ruleA's fields,
                // then 0.
                writeInt(rules.size)
                for (i in rules) {
                    if (i == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        i.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RulesResponse> {
        override fun createFromParcel(parcel: Parcel): RulesResponse {
            return RulesResponse(
                if (parcel.readInt() == 0) null else {
                    // The size is read before the list is allocated, so the ArrayList starts with
                    // the right capacity and the loop knows how many element flags to read.
                    val size = parcel.readInt()
                    ArrayList<Rule?>(size).apply {
                        for (i in 0 until size) add(
                            if (parcel.readInt() == 0) null else Rule.createFromParcel(
                                parcel
                            )
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RulesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
