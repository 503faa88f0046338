/*
 * Parcelable swap offer: savings and storeAddress carry Gson annotations, while swapEnable has
 * none and defaults to false.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SwapDeliveryMethod(
    @Expose
    @SerializedName("savings")
    var savings: String? = null,
    @Expose
    @SerializedName("storeAddress")
    var storeAddress: String? = null,
    var swapEnable: Boolean = false,
) : Parcelable
