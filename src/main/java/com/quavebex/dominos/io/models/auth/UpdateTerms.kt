/*
 * Carries a terms-update payload whose four text fields have Gson JSON names, plus a local flag,
 * and passes it between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, and CREATOR is how Android finds that
 * constructor.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateTerms(@Expose@SerializedName("token")val token: String? = null,
                       @Expose@SerializedName("title")val title: String? = null,
                       @Expose@SerializedName("text")val text: String? = null,
                       @Expose@SerializedName("delete_text")val deleteText: String? = null,
                       var hasDeleteAction: Boolean = true
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.token)
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeString(this.deleteText)
        // hasDeleteAction has no Gson annotations; it is parceled as 1 for true and 0 for false.
        dest.writeInt(if (this.hasDeleteAction) 1 else 0)
    }

    class Creator : Parcelable.Creator<UpdateTerms>{
        override fun createFromParcel(parcel: Parcel): UpdateTerms {
            return UpdateTerms(parcel)
        }

        override fun newArray(size: Int): Array<UpdateTerms?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads run in write order: token, title, text, deleteText, then the flag int.
     */
    private constructor(parcel: Parcel):this(
            token= parcel.readString(),
            title= parcel.readString(),
            text= parcel.readString(),
            deleteText= parcel.readString(),
            hasDeleteAction = parcel.readInt() != 0
    )
    companion object{
        @JvmField val CREATOR = Creator()
    }
}
