/*
 * Request body that names the card to delete by card_id for Gson. It is also a Parcelable whose
 * single nullable string is written and read back in one slot.
 */
package com.quavebex.dominos.io.models.mypos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteMyPosCardRequest(
	@SerializedName("card_id")
	@Expose
	val cardId: String?

):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(cardId)
	}

	class Creator : Parcelable.Creator<DeleteMyPosCardRequest> {
		override fun createFromParcel(parcel: Parcel): DeleteMyPosCardRequest {
			// Reads back the one string that writeToParcel writes, null included.
			return DeleteMyPosCardRequest(parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DeleteMyPosCardRequest?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DeleteMyPosCardRequest> = Creator()
	}

}
