/*
 * Models the result of a basket calculation, which Gson fills from @Expose fields under their JSON
 * keys. It carries coupons, combos, totals, priced products, extra and dependent products, and
 * delivery-method swap data; isFromUpsell is the only field without @Expose or a JSON key. The
 * class extends BasketResponse and implements Parcelable by hand. writeToParcel writes every field
 * in constructor order, and CREATOR.createFromParcel reads the same sequence back positionally, so
 * the two must always change together. hasOrderExceeds turns the text total into a number and
 * compares it with a threshold.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models.profile.Coupon
import kotlinx.parcelize.parcelableCreator

data class CalculatedResponse(
    @Expose
    @SerializedName("valid_coupons")
    var validCoupons: List<Coupon?>? = null,
    @Expose
    @SerializedName("combo")
    val combos: List<BaseCalculatedBasketProduct?>? = null,
    @Expose
    @SerializedName("basket_total")
    val basketTotal: String? = null,
    @Expose
    @SerializedName("completion_minutes")
    val completionMinutes: String? = null,
    @Expose
    @SerializedName("minimum_total")
    val minimumTotal: String? = null,
    @Expose
    @SerializedName("specs")
    val calculatedBasketProducts: List<CalculatedBasketProduct?>? = null,
    @Expose
    @SerializedName("extra_products")
    val extraProducts: MutableList<ExtraProduct>? = null,
    @Expose
    @SerializedName("dependent_items")
    val dependentItems: MutableList<DependentProduct?>? = ArrayList(),
    @Expose
    @SerializedName("cash_free")
    val cashFree: Boolean = false,
    @Expose
    @SerializedName("swapDeliveryMethod")
    val swapDeliveryMethod: SwapDeliveryMethod? = null,
    var isFromUpsell: Boolean = false,
    ) : BasketResponse(), Parcelable {

    /**
     * Parses basketTotal as a Double and checks that it is strictly greater than exceedNumber,
     * with a null total counting as 0.0. A total such as "12,50" throws NumberFormatException,
     * which is caught and gives false. For example, "25.00" against 25.0 gives false, and "25.01"
     * gives true.
     */
    fun hasOrderExceeds(exceedNumber: Double): Boolean {
        return try {
            (basketTotal?.toDouble() ?: 0.0) > exceedNumber
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each nullable list is written as 0 when null. Otherwise it is 1, then the size, then for
     * each element a 0 or 1 null flag followed by that element's own parcel data when present.
     * Booleans are written as 1 or 0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Copied to a local because validCoupons is a var property, which Kotlin will not
            // smart-cast to non-null.
            val coupons = validCoupons
            if (coupons == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(coupons.size)
                coupons.forEach {
                    if (it == null) writeInt(0)
                    else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            if (combos == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(combos.size)
                combos.forEach {
                    if (it == null) writeInt(0)
                    else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeString(basketTotal)
            writeString(completionMinutes)
            writeString(minimumTotal)
            if (calculatedBasketProducts == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(calculatedBasketProducts.size)
                calculatedBasketProducts.forEach {
                    if (it == null) writeInt(0)
                    else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            // The elements of extraProducts are non-nullable, so no per-element flag is written,
            // and the matching read loop expects none.
            if (extraProducts == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(extraProducts.size)
                extraProducts.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (dependentItems == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(dependentItems.size)
                dependentItems.forEach {
                    if (it == null) writeInt(0)
                    else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeInt(if (cashFree) 1 else 0)
            // A presence flag comes before the object's own data, the same as for list elements.
            if (swapDeliveryMethod == null) writeInt(0)
            else {
                writeInt(1)
                swapDeliveryMethod.writeToParcel(this, flags)
            }
            // Written last, so it must stay the last value read in createFromParcel.
            writeInt(if (isFromUpsell) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculatedResponse> {
        /**
         * Each readInt() == 0 check consumes one presence marker written by writeToParcel. The
         * constructor arguments are positional, so their order must match the write order exactly,
         * or every later value is misread.
         */
        override fun createFromParcel(parcel: Parcel): CalculatedResponse {
            return CalculatedResponse(

                if (parcel.readInt() == 0) null
                else ArrayList<Coupon?>().apply {
                    // The outer readInt was the list's presence flag, and this one is the element
                    // count. Each element then starts with its own null flag.
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null
                else ArrayList<BaseCalculatedBasketProduct?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else BaseCalculatedBasketProduct.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ArrayList<CalculatedBasketProduct?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else CalculatedBasketProduct.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null
                else ArrayList<ExtraProduct>().apply {
                    repeat(parcel.readInt()) {
                        // Reads elements directly with no null flag, matching how extraProducts is
                        // written.
                        add(ExtraProduct.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null
                else ArrayList<DependentProduct?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else DependentProduct.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<SwapDeliveryMethod>().createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CalculatedResponse?> {
            return arrayOfNulls(size)
        }
    }

}
