package com.quavebex.dominos.io.models.tracker

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The store handling a tracked order.
 */
@Parcelize
data class StoreData(
    @Expose
    @SerializedName("store_id")
    val storeId: String? = null,

    @Expose
    @SerializedName("store_name")
    val storeName: String? = null,

    @Expose
    @SerializedName("phone")
    val phone: String? = null,

    @Expose
    @SerializedName("fulladdress")
    val fullAddress: String? = null,

    @Expose
    @SerializedName("lat")
    val lat: String? = null,

    @Expose
    @SerializedName("lng")
    val lng: String? = null
) : Parcelable
