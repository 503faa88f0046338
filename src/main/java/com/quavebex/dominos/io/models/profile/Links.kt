package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The links that come with the pages: FAQ, terms and the allergen list, each a title and a link.
 */
data class Links(
    @Expose @SerializedName("faq")
    val moreFaq: MoreFaq? = null,
    @Expose @SerializedName("terms")
    val moreTerms: MoreTerms? = null,
    @Expose @SerializedName("allergens")
    val allergens: Allergens? = null
) : Parcelable {

    /**
     * Each link is written as a 0/1 presence flag followed by its fields, in the order faq, terms,
     * allergens; createFromParcel reads them back the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(moreFaq, moreTerms, allergens).forEach { link ->
            if (link == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            return Links(
                if (parcel.readInt() == 0) null else MoreFaq.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MoreTerms.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Allergens.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }
}
