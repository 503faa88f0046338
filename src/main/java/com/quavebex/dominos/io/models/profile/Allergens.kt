/*
 * Holds a link and title pair read from JSON and parcels both as nullable strings. writeToParcel
 * writes link before title, and createFromParcel reads them in that order to match the
 * constructor's parameters, so swapping either side would swap the two values.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Allergens(
    @Expose
    @SerializedName("link")
    val link: String?,

    @Expose
    @SerializedName("title")
    val title: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<Allergens> = object : Creator<Allergens> {
            // Either value may be null, because writeString accepts null and readString returns
            // it.
            override fun createFromParcel(parcel: Parcel): Allergens {
                return Allergens(
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Allergens?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(title)
    }
}
