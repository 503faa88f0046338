package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Up-sell rules by product: the product must be among have, and the basket must hold none of the
 * not_have products.
 */
data class Prods(
    @Expose
    @SerializedName("have")
    val have: List<Have>? = null,

    @Expose
    @SerializedName("not_have")
    val notHave: List<Have>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Have.writeList(parcel, have, flags)
        Have.writeList(parcel, notHave, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prods> {
        override fun createFromParcel(parcel: Parcel): Prods {
            return Prods(Have.readList(parcel), Have.readList(parcel))
        }

        override fun newArray(size: Int): Array<Prods?> {
            return arrayOfNulls(size)
        }
    }
}
