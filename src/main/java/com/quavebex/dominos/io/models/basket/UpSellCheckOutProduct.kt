package com.quavebex.dominos.io.models.basket

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One product offered by the checkout up-sell; spedId is the spec that goes into the basket.
 */
@Parcelize
data class UpSellCheckOutProduct(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("spec_id")
    val spedId: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = null,

    @Expose
    @SerializedName("price")
    val price: String? = null,

    @Expose
    @SerializedName("old_price")
    val oldPrice: String? = null,
) : Parcelable
