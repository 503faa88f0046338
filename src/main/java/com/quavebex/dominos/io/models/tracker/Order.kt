/*
 * Holds one tracked order read from JSON through Gson and passed around as a Parcelable, along
 * with helpers that interpret its fields for display. The delivery method checks, the active flag,
 * the remaining delivery time and the visible euro rate are each computed on demand from the
 * stored strings; no other state is cached. The var properties orderNum, orderStatus, title and
 * description can change after construction, and such a change alters the results of equals,
 * hashCode and hasActiveOrder.
 */
package com.quavebex.dominos.io.models.tracker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util.FeatureFlags
import app.util.PriceFormatter
import android.os.Parcelable
import java.text.ParseException
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(@Expose
				 @SerializedName("order_num")
				 var orderNum: String?,

				 @Expose
				 @SerializedName("status")
				 var orderStatus: String?,

				 @Expose
				 @SerializedName("title")
				 var title: String?,

				 @Expose
				 @SerializedName("description")
				 var description: String?,

				 @Expose
				 @SerializedName("total")
				 val total: String?,

				 @Expose
				 @SerializedName("payment_method")
				 val paymentMethod: String?,

				 @Expose
				 @SerializedName("address")
				 val address: String?,

				 @Expose
				 @SerializedName("delivery_method")
				 val deliveryMethod: String?,

				 @Expose
				 @SerializedName("delivery_time")
				 val deliveryTime: String?,

				 @Expose
				 @SerializedName("store")
				 val store: String?,

				 @Expose
				 @SerializedName("order_method_title")
				 val orderMethodTitle: String?,

				 @Expose
				 @SerializedName("store_data")
				 val storeData: StoreData?,

				 @Expose
				 @SerializedName("items")
				 val items: List<Item> = ArrayList(),

				 @Expose
				 @SerializedName("youtube")
				 val youtube: String = "",

				 @Expose
				 @SerializedName("euro_rate")
				 val euroRate: String? = null) : Parcelable {

	/**
	 * Only the exact code "C" counts as takeaway and only "D" as delivery, so a null or any other
	 * method makes both checks false.
	 */
	fun isTakeaway(): Boolean = deliveryMethod == "C"

	fun isDelivery(): Boolean = deliveryMethod == "D"

	/**
	 * Any non-null status counts as an active order, including an empty string.
	 */
	fun hasActiveOrder(): Boolean = orderStatus != null

	/**
	 * Delegates the formatting of deliveryTime to PriceFormatter. A ParseException is printed and
	 * becomes an empty string, while any other exception propagates to the caller.
	 */
	fun getDeliveryTimeRemaining(): String {
		return try {
			PriceFormatter.instance.formatTimeLeft(deliveryTime)
		} catch (e: ParseException) {
			e.printStackTrace()
			""
		}
	}

	/**
	 * Returns euroRate, which may itself be null, only while the feature flag reports the rate as
	 * visible, and null otherwise.
	 */
	fun getEuroRateForBG(): String? {
		return if (FeatureFlags.instance.isEuroRateVisible()) {
			euroRate
		} else {
			null
		}
	}

	/**
	 * Compares all fifteen constructor properties in turn and returns false at the first
	 * difference; storeData and items are compared with their own equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Order) return false

		if (orderNum != other.orderNum) return false
		if (orderStatus != other.orderStatus) return false
		if (title != other.title) return false
		if (description != other.description) return false
		if (total != other.total) return false
		if (paymentMethod != other.paymentMethod) return false
		if (address != other.address) return false
		if (deliveryMethod != other.deliveryMethod) return false
		if (deliveryTime != other.deliveryTime) return false
		if (store != other.store) return false
		if (orderMethodTitle != other.orderMethodTitle) return false
		if (storeData != other.storeData) return false
		if (items != other.items) return false
		if (youtube != other.youtube) return false
		if (euroRate != other.euroRate) return false

		return true
	}

	/**
	 * Folds the same fifteen properties with the multiplier 31, in the order equals checks them,
	 * and uses 0 for each null value.
	 */
	override fun hashCode(): Int {
		var result = orderNum?.hashCode() ?: 0
		result = 31 * result + (orderStatus?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (total?.hashCode() ?: 0)
		result = 31 * result + (paymentMethod?.hashCode() ?: 0)
		result = 31 * result + (address?.hashCode() ?: 0)
		result = 31 * result + (deliveryMethod?.hashCode() ?: 0)
		result = 31 * result + (deliveryTime?.hashCode() ?: 0)
		result = 31 * result + (store?.hashCode() ?: 0)
		result = 31 * result + (orderMethodTitle?.hashCode() ?: 0)
		result = 31 * result + (storeData?.hashCode() ?: 0)
		result = 31 * result + items.hashCode()
		result = 31 * result + youtube.hashCode()
		result = 31 * result + (euroRate?.hashCode() ?: 0)
		return result
	}
}
