/*
 * Gson-mapped lists of product and topping names, parceled as two string lists in that order.
 * hasError reports whether either list has any entries, and getProductsError joins both lists into
 * one message text.
 */
package com.quavebex.dominos.io.models.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

open class ReorderExpire(
    @Expose
    @SerializedName("products")
    var products: List<String>? = ArrayList(),
    @Expose
    @SerializedName("toppings")
    var toppings: List<String>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(products)
        parcel.writeStringList(toppings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderExpire> {
        override fun createFromParcel(parcel: Parcel): ReorderExpire {
            // Reads the lists in write order; a list written as null comes back as null.
            return ReorderExpire(parcel.createStringArrayList(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ReorderExpire?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True when either list is non-null and non-empty. Through takeIf, an empty list counts as 0,
     * the same as null.
     */
    fun hasError(): Boolean {
        return (products?.takeIf { it.isNotEmpty() }?.size ?: 0 > 0)
                || (toppings?.takeIf { it.isNotEmpty() }?.size ?: 0 > 0)
    }

    /**
     * Lists the products first, each followed by a space and, for all but the last, ", ". Each
     * topping starts on a new line, so products [A, B] and toppings [T] give "A , B \nT".
     */
    fun getProductsError(): String {
        return SpannableStringBuilder("").apply {
            products?.forEachIndexed { index, product ->
                append("$product")
                append(" ")
                // The comma is skipped after the last product; a one-item list gets none.
                if (products?.size ?: 0 > 0 && index < (products?.size ?: 0) - 1) {
                    append(", ")
                }
            }
            toppings?.forEachIndexed { index, topping ->
                append("\n")
                append("$topping")
                // The same rule applies to toppings: commas go only between entries, after the
                // newline and the topping.
                if (toppings?.size ?: 0 > 0 && index < (toppings?.size ?: 0) - 1) {
                    append(", ")
                }
            }
        }.toString()
    }

}
