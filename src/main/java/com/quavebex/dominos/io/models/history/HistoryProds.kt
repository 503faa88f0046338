package com.quavebex.dominos.io.models.history

import Y6.a_2
import Y6.c_2
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class HistoryProds(
    @a_2
    @c_2("name")
    val name: String?,
    @a_2
    @c_2("toppings")
    val toppings: String?
) : BaseResponse(), Parcelable {

    /**
     * Strings carry their own null marker, so no presence flag is needed. createFromParcel must
     * keep the same order: name, then toppings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(toppings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryProds> {
        override fun createFromParcel(parcel: Parcel): HistoryProds {
            return HistoryProds(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HistoryProds?> {
            return arrayOfNulls(size)
        }
    }
}
