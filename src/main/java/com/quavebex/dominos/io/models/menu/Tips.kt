/*
 * Describes a tip prompt, with its title, description, image and a list of TipsOption entries,
 * read by Gson and passed as a Parcelable. activate, clearSelected and reset change the options'
 * mutable flags in place. The parcel form holds the three strings, the option count and then each
 * option's fields, and createFromParcel reads them back in that order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Tips(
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
    val tipsOptions: MutableList<TipsOption> = mutableListOf()
) : Parcelable{

    fun activate() {
        this.tipsOptions.forEach { it.isEnabled = true }
    }

    fun clearSelected() {
        this.tipsOptions.forEach { it.isSelected = false }
    }

    /**
     * Unlike clearSelected, this also disables each option.
     */
    fun reset() {
        this.tipsOptions.forEach {
            it.isSelected = false
            it.isEnabled = false
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
        // Options are written inline with no separator, so this count tells createFromParcel how
        // many to read; an empty list writes 0.
        parcel.writeInt(tipsOptions.size)

        tipsOptions.forEach { it.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tips> {
        override fun createFromParcel(parcel: Parcel): Tips {
            val title = parcel.readString()
            val description = parcel.readString()
            val image = parcel.readString()
            val size = parcel.readInt()
            val tipsListRestored = ArrayList<TipsOption>(size)

            repeat(size) {
                tipsListRestored.add(TipsOption.createFromParcel(parcel))
            }
            return Tips(title, description, image, tipsListRestored)
        }

        override fun newArray(size: Int): Array<Tips?> {
            return arrayOfNulls(size)
        }
    }

}
