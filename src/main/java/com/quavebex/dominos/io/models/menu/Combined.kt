package com.quavebex.dominos.io.models.menu

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One pan and size pairing of the menu, named by the pansize id the specs refer to. available is
 * overwritten from the matching size by findAndSetAvailableSize.
 */
@Parcelize
data class Combined(

    @Expose
    @SerializedName("pansize_id")
    val pansizeId: String? = null,

    @Expose
    @SerializedName("pan")
    val pan: String? = null,

    @Expose
    @SerializedName("size")
    val size: String? = null,

    @Expose
    @SerializedName("available")
    var available: Boolean? = null

) : Parcelable
