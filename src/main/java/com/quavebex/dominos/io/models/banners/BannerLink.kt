/*
 * Turns a banner's action URI into a structured link. The URI path chooses the action type, and
 * the query parameters choose the delivery type and an item type with its id. The three enums are
 * parcelled as a presence flag followed by their name, and itemId as a plain string; the
 * constructor and writeToParcel share this order.
 */
package com.quavebex.dominos.io.models.banners

import app.util.DeliveryType
import app.util.PriceFormatter

import android.os.Parcel
import android.os.Parcelable

import java.io.UnsupportedEncodingException
import java.util.LinkedHashMap

data class BannerLink(
    var deliveryType: DeliveryType? = null,
    var actionType: BannerLink.ActionType? = null,
    var itemType: ItemType? = null,
    var itemId: String? = null
) : Parcelable {

    /**
     * Needs an exact match, so "/basket" gives ADD_TO_BASKET while "/basket/" or a null path gives
     * NONE.
     */
    private fun findByType(type:String?) : BannerLink.ActionType {
        type ?: return BannerLink.ActionType.NONE
        for (actionType in BannerLink.ActionType.values()) {
            if (actionType.value == type)
                return actionType
        }

        return BannerLink.ActionType.NONE
    }

    /**
     * Fills the link passed in rather than this one and returns it; when the action URI is null,
     * no field is touched, so earlier values stay.
     */
    fun createBannerLink(bannerLink: BannerLink, banner: Banner) : BannerLink{
        val actionURI = banner.getActionURI()

        actionURI?.let { uri->
            val queryParams = try { PriceFormatter.instance.parseQueryParams(uri) } catch (e: UnsupportedEncodingException) { LinkedHashMap<String, List<String>>() } catch (e: NullPointerException) { LinkedHashMap<String, List<String>>() }
            bannerLink.actionType = findByType(uri.path)

            // Only the first deliv_type value counts: "DELIV" gives DELIVERY, "CO" gives CARRYOUT,
            // and anything else or a missing key gives NONE, so deliveryType is never left null
            // once a URI parsed.
            if(queryParams.containsKey("deliv_type")) {
                val deliveryTypeParam = queryParams["deliv_type"]?.firstOrNull()
                if (deliveryTypeParam == "DELIV")
                    bannerLink.deliveryType = DeliveryType.DELIVERY
                else if (deliveryTypeParam == "CO")
                    bannerLink.deliveryType = DeliveryType.CARRYOUT
                else
                    bannerLink.deliveryType = DeliveryType.NONE
            }else
                bannerLink.deliveryType = DeliveryType.NONE

            // The search follows declaration order, so a query with both cat_id=3 and product_id=7
            // yields CATEGORY with itemId "3".
            val itemType = ItemType.values().find { queryParams.containsKey(it.value) }
            itemType?.let { type->
                bannerLink.itemType = type
                bannerLink.itemId = queryParams[type.value]?.firstOrNull()
            }
        }

        return bannerLink
    }

    /**
     * For each enum, a flag of 0 means null; otherwise the name is read and valueOf throws if the
     * enum has no such constant.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() ==0) null else DeliveryType.valueOf(parcel.readString()!!),
        if (parcel.readInt() ==0) null else BannerLink.ActionType.valueOf(parcel.readString()!!),
        if (parcel.readInt() ==0) null else BannerLink.ItemType.valueOf(parcel.readString()!!),
        parcel.readString()
                ) {
    }

    /**
     * After createBannerLink runs on a parsable URI, actionType and deliveryType are both set, so
     * this returns true.
     */
    fun isSet(): Boolean {
        return this.actionType != null
                || this.deliveryType != null
                || this.itemType != null
                || this.itemId != null
    }

    /**
     * Writes 1 and the name, or just 0, for each enum in turn, then itemId; the constructor above
     * reads the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val deliveryType = this.deliveryType
        if(deliveryType != null) {
            parcel.writeInt(1)
            parcel.writeString(deliveryType.name)
        }else
            parcel.writeInt(0)
        val actionType = this.actionType
        if(actionType != null) {
            parcel.writeInt(1)
            parcel.writeString(actionType.name)
        }else
            parcel.writeInt(0)
        val itemType = this.itemType
        if(itemType != null) {
            parcel.writeInt(1)
            parcel.writeString(itemType.name)
        }else
            parcel.writeInt(0)
        parcel.writeString(itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerLink> {
        override fun createFromParcel(parcel: Parcel): BannerLink {
            return BannerLink(parcel)
        }

        override fun newArray(size: Int): Array<BannerLink?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each value is compared with the action URI's path in findByType.
     */
    enum class ActionType (val value:String) {
        ADD_TO_BASKET("/basket"),
        SHOW_IN_MENU("/menu"),
        NONE("");
    }

    /**
     * Each value is a query parameter name, and the first value under that name becomes itemId.
     */
    enum class ItemType(val value:String) {
        CATEGORY("cat_id"),
        PRODUCT("product_id"),
        COMBO("combo_id"),
        NONE("");
    }

}
