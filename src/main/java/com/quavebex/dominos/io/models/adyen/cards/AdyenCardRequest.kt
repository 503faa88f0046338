/*
 * A parcelable request carrying a country code and a store id.
 */
package com.quavebex.dominos.io.models.adyen.cards

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdyenCardRequest(
    @Expose
    @SerializedName("countryCode")
    val countryCode: String?,

    val storeId: String
) : Parcelable
