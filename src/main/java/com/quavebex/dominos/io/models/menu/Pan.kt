/*
 * Describes one pan choice with its key, display name, description and image address, which Gson
 * reads and which is parcelled between Android components.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other fields, isAvailable has no Gson annotations and is mutable, and it defaults to
 * true.
 */
@Parcelize
data class Pan(

    @Expose
    @SerializedName("pan")
    val pan: String? = null,

    @Expose
    @SerializedName("pan_name")
    val panName: String? = null,

    @Expose
    @SerializedName("pan_description")
    val panDescription: String? = null,

    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = null,

    var isAvailable: Boolean = true,

) : Parcelable
