package com.quavebex.dominos.io.models.adyen.payment

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An Adyen amount: value in minor units (cents), currency as an ISO code.
 */
@Parcelize
data class Amount(
    @Expose
    @SerializedName("currency")
    var currency: String? = null,

    @Expose
    @SerializedName("value")
    var value: Int? = null,
) : Parcelable
