/*
 * Holds a location lookup result (code, list of Site entries, description) that Gson can fill from
 * JSON and that Android can pass through a Parcel. writeToParcel and Creator.createFromParcel must
 * mirror each other field by field: a 0/1 presence marker comes before each nullable number or
 * list, and the string comes last.
 */
package com.quavebex.dominos.io.models.huawei

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.huawei.hms.site.api.model.Site
import com.huawei.hms.support.api.entity.location.common.LocationBaseResponse

data class LocationResponse(
    @Expose @SerializedName("returnCode")
    val returnCode: Int? = null,
    @Expose @SerializedName("sites")
    val sites: List<Site>? = null,
    @Expose @SerializedName("returnDesc")
    val returnDesc: String? = null
) : LocationBaseResponse(), Parcelable {

    /**
     * A presence marker of 0 means null. For example, returnCode 200 writes 1 then 200, while a
     * null returnCode writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (returnCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(returnCode)
        }

        if (sites == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count is written before the items so the reader knows how many readParcelable
            // calls to make.
            dest.writeInt(sites.size)
            sites.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        dest.writeString(returnDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocationResponse> {
        override fun createFromParcel(parcel: Parcel): LocationResponse {
            // Reads must follow the write order exactly, or every later value is taken from the
            // wrong position.
            val returnCode = if(parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val sites = if(parcel.readInt() == 0) {
                null
            } else {
                val siteSize = parcel.readInt()
                val sites: ArrayList<Site?> = ArrayList(siteSize)
                for (i in 0 until siteSize) {
                    // Uses this class's loader so the Site class can be found when the parcel is
                    // read back.
                    sites.add(parcel.readParcelable(LocationResponse::class.java.classLoader))
                }
                // Entries that were written as null stay null
                @Suppress("UNCHECKED_CAST")
                sites as List<Site>
            }

            val returnDescription = parcel.readString()

            return LocationResponse(
                returnCode = returnCode,
                sites = sites,
                returnDesc = returnDescription
            )
        }

        override fun newArray(size: Int): Array<LocationResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationResponse> = Creator()
    }
}
