/*
 * Top-level history payload holding the orders list, plus the step that turns it into HistoryOrder
 * display items. getOrdersHistory copies each order's fields and builds its product text through
 * getOrderSpannable, which needs a Context for colors. Parceling writes only the orders list, as a
 * flag, a count and each HistoryOrderResponse, and the creator reads that same sequence back.
 */
package com.quavebex.dominos.io.models.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class HistoryResponse(
    @Expose
    @SerializedName("orders")
    var orderHistories: List<HistoryOrderResponse?>? = ArrayList()
) : HistorResponse(), Parcelable {

    /**
     * Returns an empty list when orderHistories is null or empty. A null element still adds an
     * item built from null fields, with an empty product title, because getOrderSpannable appends
     * nothing for null products.
     */
    fun getOrdersHistory(context: Context): List<HistoryOrder> {
        val orderHistoryData = ArrayList<HistoryOrder>()
        orderHistories?.forEach { orderHistory ->
            orderHistoryData.add(
                HistoryOrder(
                    id = orderHistory?.id,
                    isFavorite = orderHistory?.isFavorite,
                    orderDate = orderHistory?.orderDate,
                    payMethod = orderHistory?.payMethod,
                    productTitle = getOrderSpannable(context, orderHistory?.products)
                )
            )
        }
        return orderHistoryData
    }

    /**
     * Replaces the parent version entirely, so the parent's marker int is not written here; the
     * creator below reads no marker either, so the two stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val orderHistories = this.orderHistories
        if (orderHistories == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(orderHistories.size)
            for (orderHistory in orderHistories) {
                parcel.writeParcelable(orderHistory, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryResponse> {
        override fun createFromParcel(parcel: Parcel): HistoryResponse {
            var orderHistories: ArrayList<HistoryOrderResponse?>? = null
            // Flag 0 restores a null orders list rather than an empty one.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                orderHistories = ArrayList(size)
                for (index in 0 until size) {
                    orderHistories.add(parcel.readParcelable<HistoryOrderResponse>(HistoryResponse::class.java.classLoader))
                }
            }
            // The restored list becomes the data-class property that equals and hashCode compare.
            return HistoryResponse(orderHistories)
        }

        override fun newArray(size: Int): Array<HistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
