/*
 * A parcelable key and type pair mapped from JSON by Gson. Both fields default to empty strings
 * but may still be null.
 */
package com.quavebex.dominos.io.models.adyen.cards

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Details(
    @Expose
    @SerializedName("key")
    val key: String? = "",

    @Expose
    @SerializedName("type")
    val type: String? = ""
) : Parcelable
