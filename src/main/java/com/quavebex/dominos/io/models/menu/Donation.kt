/*
 * Gson fills this donation offer, and it is parcelled by hand. The four strings come first, then
 * the option count, and then each option written by DonationOption itself. createFromParcel reads
 * them back in that order through DonationOption.createFromParcel, so each option must read
 * exactly what it wrote.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The donation the checkout offers, with its amounts.
 */
data class Donation(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("description")
    val description: String?,

    @Expose
    @SerializedName("image_url")
    val image: String?,

    @Expose
    @SerializedName("options")
    val options: MutableList<DonationOption> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
        // The count comes first, then the options inline, as Tips does.
        parcel.writeInt(options.size)
        // No presence flag goes before an option, so every element in options must be non-null
        // here.
        options.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Donation> {
        override fun createFromParcel(parcel: Parcel): Donation {
            val id = parcel.readString()
            val title = parcel.readString()
            val description = parcel.readString()
            val image = parcel.readString()
            // The count decides how many options are read. For two options, 2 is written, then
            // both options' fields, and the loop below runs twice.
            val size = parcel.readInt()
            // An empty list is written as 0 and comes back as an empty ArrayList, never null.
            val options = ArrayList<DonationOption>(size)
            repeat(size) {
                options.add(DonationOption.createFromParcel(parcel))
            }
            // The ArrayList becomes the mutable options list, so callers can add to or remove from
            // it.
            return Donation(id, title, description, image, options)
        }

        override fun newArray(size: Int): Array<Donation?> {
            return arrayOfNulls(size)
        }
    }
}
