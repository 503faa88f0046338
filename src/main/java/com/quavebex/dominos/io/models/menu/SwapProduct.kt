/*
 * Describes a product-swap offer received as JSON: the candidate UpSellProducts, an optional
 * UpSellRule, display texts, and a repetitive setting stored as text. hasShowUp has no JSON
 * annotations and is set in code, but it is still parcelled. writeToParcel and
 * Creator.createFromParcel share one field order: the list, the rule, six strings, then the
 * hasShowUp flag. Adding or reordering a field means changing both methods together.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SwapProduct(
        @SerializedName("products")
        @Expose
        val products: List<UpSellProduct>? = ArrayList(),
        @SerializedName("rules")
        @Expose
        val rule: UpSellRule? = null,

        @SerializedName("id")
        @Expose
        val id : String? = null,
        @SerializedName("img")
        @Expose
        val img: String? = null,

        @SerializedName("title")
        @Expose
        val title: String? = null,

        @SerializedName("description")
        @Expose
        val description: String? = null,

        @SerializedName("repetitive")
        @Expose
        val repetitive: String? = null,

        @SerializedName("btn_accept_title")
        @Expose
        val buttonTitle: String? = null,
        var hasShowUp: Boolean? = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwapProduct> = Creator()
    }

    class Creator : Parcelable.Creator<SwapProduct> {
        override fun createFromParcel(parcel: Parcel): SwapProduct {
            return SwapProduct(
                    when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            val items = ArrayList<UpSellProduct>(size)
                            // There is no per-item presence int here, unlike Step's list, because
                            // List<UpSellProduct> cannot hold null; each element is read directly
                            // after the size.
                            for (i in 0 until size) {
                                items.add(UpSellProduct.CREATOR.createFromParcel(parcel))
                            }
                            items
                        }
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> UpSellRule.CREATOR.createFromParcel(parcel)
                    },

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),

                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
            )
        }

        override fun newArray(size: Int): Array<SwapProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        when (products) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(products.size)
                products.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // rule gets its own 0/1 presence int so the reader knows whether UpSellRule fields follow.
        when (rule) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                rule.writeToParcel(dest, flags)
            }
        }
        dest.writeString(id)
        dest.writeString(img)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(repetitive)
        dest.writeString(buttonTitle)
        // Same presence-flag-then-value layout as the nullable Booleans in Spec: null writes only
        // 0, while true writes 1 then 1.
        when (hasShowUp) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (hasShowUp!!) 1 else 0)
            }
        }
    }

    /**
     * True only when repetitive is exactly "true"; null, "True" or "1" all give false, because
     * String?.equals returns false for a null receiver and compares case-sensitively.
     */
    val isRepetitive: Boolean
        get() {
            return repetitive.equals("true")
        }
}
