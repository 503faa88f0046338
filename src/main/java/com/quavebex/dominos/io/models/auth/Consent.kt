/*
 * Models one consent checkbox: its key, whether it is required and whether it is ticked, plus
 * description, error, dependency and confirmation texts. Gson fills the exposed fields, while
 * showError has no Gson annotations but is still written to the parcel. The helper methods work on
 * whole lists of consents. One finds the confirmation text of the first required option that is
 * still unticked, and another swaps a selection into a list by its checkbox key. createFromParcel
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Consent(
    @Expose
    @SerializedName("checkbox")
    val checkbox: String,
    @Expose
    @SerializedName("required")
    var required: Boolean = false,
    @Expose
    @SerializedName("ticked")
    var ticked: Boolean = false,
    @Expose
    @SerializedName("description")
    val description: String? = null,
    @Expose
    @SerializedName("error")
    val error: String? = null,
    @Expose
    @SerializedName("depend")
    val depend: String? = null,
    @Expose
    @SerializedName("confirmation")
    val confirmation: String? = null,
    var showError: Boolean = false
) : Parcelable {
    // First required, unticked consent that carries a confirmation message
    private fun hasRequiredField(list: List<Consent?>?): Consent? {
        // Example: for [required and ticked, required and unticked with confirmation "A"], only
        // the second item passes all three filters.
        val listOfReq = list?.filter { it != null && it.required }?.filter { it != null && !it.ticked }?.filter { it?.confirmation != null }
        // A null input makes listOfReq null, and null size is not equal to 0, so the else branch
        // runs and the safe call returns null.
        return if (listOfReq?.size == 0) {
            null
        } else {
            listOfReq?.get(0)
        }
    }

    fun getConfirmationMessage(list: List<Consent?>?): String? {
        // Returns null when no consent matches; otherwise returns that consent's confirmation
        // text.
        return hasRequiredField(list)?.let { it.confirmation ?: "" }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isPrivacyData(): Boolean {
        return "prv_data" == this.checkbox
    }

    fun isPrivacyMore(): Boolean {
        return "info_loyalty" == this.checkbox
    }

    /**
     * The first element with the same checkbox key as uiSelection is replaced by it. The list is
     * changed in place and returned.
     */
    fun replaceOptions(consentList: MutableList<Consent>?, uiSelection: Consent): List<Consent> {
        if (consentList == null) {
            return ArrayList()
        }
        // Matching is by checkbox key only, so when keys repeat only the first occurrence is
        // replaced.
        val index = consentList.indexOfFirst { it.checkbox == uiSelection.checkbox }
        if (index != -1) {
            // Removing and then inserting at the same index keeps the item's position in the list.
            consentList.removeAt(index)
            consentList.add(index, uiSelection)
        }
        return consentList
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkbox)
        // Booleans travel as 1 or 0 and are read back as true when the int is non-zero.
        dest.writeInt(if (required) 1 else 0)
        dest.writeInt(if (ticked) 1 else 0)
        dest.writeString(description)
        dest.writeString(error)
        dest.writeString(depend)
        dest.writeString(confirmation)
        dest.writeInt(if (showError) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Consent> {
        override fun createFromParcel(parcel: Parcel): Consent {
            // Reads mirror the writes one for one. checkbox was written from a non-null String, so
            // the !! holds for parcels produced by writeToParcel.
            return Consent(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Consent?> {
            return arrayOfNulls(size)
        }
    }
}
