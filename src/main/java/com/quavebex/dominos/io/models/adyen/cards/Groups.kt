package com.quavebex.dominos.io.models.adyen.cards

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payment method group of Adyen's /paymentMethods answer: a name and the method types in it.
 */
@Parcelize
data class Groups(
    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("types")
    val types: List<String?>? = null,
) : Parcelable
