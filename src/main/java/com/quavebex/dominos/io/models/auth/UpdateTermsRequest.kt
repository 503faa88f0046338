/*
 * Holds a token and two optional choices for a terms-update request, named for Gson JSON and
 * parceled for Android. Each nullable Boolean is written as a presence int followed, when present,
 * by its value, and the private constructor reads them back in the same order.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateTermsRequest(@Expose@SerializedName("token") val token: String? = null,
                              @Expose@SerializedName("update")val update: Boolean? = null,
                              @Expose@SerializedName("delete")val delete: Boolean? = null) :
        Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        // Example: update = false writes 1 then 0, while null writes only 0, so the reader must
        // not read a second int.
        if(update == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(update) 1 else 0)
        }
        if (delete == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(delete) 1 else 0)
        }

    }

    class Creator : Parcelable.Creator<UpdateTermsRequest>{
        override fun createFromParcel(parcel: Parcel): UpdateTermsRequest {
            return UpdateTermsRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateTermsRequest?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel): this(
            token = parcel.readString(),
            update = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            delete = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    companion object{
        @JvmField val CREATOR = Creator()
    }
}
