/*
 * Request body for adding a payment card, serialized by Gson under the snake_case names given in
 * @SerializedName. It can also be passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel move the nine strings strictly by position, so both must keep the
 * constructor's field order.
 */
package com.quavebex.dominos.io.models.mypos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddMyPosCardRequest(
        @SerializedName("card_number")
        @Expose
        var cardNumber: String? = null,

        @SerializedName("expiration")
        @Expose
        var expiration: String? = null,

        @SerializedName("holder_name")
        @Expose
        var holderName: String? = null,

        @SerializedName("cvv")
        @Expose
        var cvv: String? = null,

        @SerializedName("token")
        @Expose
        var token: String? = null,

        @SerializedName("digits")
        @Expose
        var digits: String? = null,

        @SerializedName("type")
        @Expose
        var type: String? = null,

        @SerializedName("expiry_date")
        @Expose
        var expiryDate: String? = null,

        @SerializedName("email")
        @Expose
        var email: String? = null
) : Parcelable {

    /**
     * Zero: the parcel holds only strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nulls are written as well, so every field always takes one slot and the reader's positions
     * stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(expiration)
        dest.writeString(holderName)
        dest.writeString(cvv)
        dest.writeString(token)
        dest.writeString(digits)
        dest.writeString(type)
        dest.writeString(expiryDate)
        dest.writeString(email)
    }

    class Creator : Parcelable.Creator<AddMyPosCardRequest> {
        /**
         * The reads match the constructor arguments by position, from cardNumber through email.
         * Inserting or reordering a field here without changing writeToParcel would shift every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): AddMyPosCardRequest {
            return AddMyPosCardRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddMyPosCardRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddMyPosCardRequest> = Creator()
    }

}
