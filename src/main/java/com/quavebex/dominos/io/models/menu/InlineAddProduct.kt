/*
 * Carries one inline add offer through a Parcel. It writes five strings and then its optional
 * UpSellRule, which is nested in the same Parcel behind a presence flag. createFromParcel reads
 * them back in the same order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An inline add: a topping offered on the product screen (by its id), when the rules match the
 * product.
 */
data class InlineAddProduct(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("description")
    val description: String? = null,

    @Expose
    @SerializedName("btn_accept_title")
    val buttonTitle: String? = null,

    @Expose
    @SerializedName("topping")
    val topping: String? = null,

    @Expose
    @SerializedName("rules")
    val rule: UpSellRule? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonTitle)
        parcel.writeString(topping)
        // A null rule writes only 0. Otherwise 1 is written, followed by the rule's own fields, so
        // the reader knows whether UpSellRule data follows.
        if (rule == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rule.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InlineAddProduct> {
        override fun createFromParcel(parcel: Parcel): InlineAddProduct {
            // Argument order is the read order: id, title, description, buttonTitle and topping.
            // Then comes the flag that decides whether UpSellRule.createFromParcel runs. Any
            // change to writeToParcel has to be made here too.
            return InlineAddProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UpSellRule.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InlineAddProduct?> {
            return arrayOfNulls(size)
        }
    }
}
