/*
 * A titled list of consent options, extending AuthResponse. The parcel holds the title, a presence
 * flag for the list, the list size, then a presence flag for each entry followed by that Consent's
 * own fields. createFromParcel walks the same sequence to rebuild the list and keeps null entries
 * in their places.
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ConsentResponse(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("options")
    var options: MutableList<Consent?>? = ArrayList(),
) : AuthResponse(), Parcelable {
    fun hasOptions(): Boolean? {
        val options = this.options
        // Returns false only for a non-null empty list; a null list counts as having options, so
        // null gives true and [] gives false.
        return !(options != null && options.size == 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing inherited from AuthResponse is written; only the title and options follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        val options = this.options
        if (options == null) {
            dest.writeInt(0)
            // A null list is recorded as just a 0 flag, with no size after it.
            return
        }
        dest.writeInt(1)
        dest.writeInt(options.size)
        for (consent in options) {
            if (consent == null) {
                // A null element is written as a 0 flag, so the positions of later entries are
                // kept.
                dest.writeInt(0)
                continue
            }
            dest.writeInt(1)
            consent.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConsentResponse> {
        override fun createFromParcel(parcel: Parcel): ConsentResponse {
            val title = parcel.readString()
            var options: ArrayList<Consent?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                options = ArrayList(size)
                repeat(size) {
                    // Each flag chooses between null and decoding a Consent, which reads exactly
                    // the fields its writeToParcel wrote.
                    options.add(if (parcel.readInt() == 0) null else Consent.CREATOR.createFromParcel(parcel))
                }
            }
            // An absent list comes back as null, not as the default empty ArrayList, because null
            // is passed explicitly.
            return ConsentResponse(title, options)
        }

        override fun newArray(size: Int): Array<ConsentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
