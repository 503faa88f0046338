package com.quavebex.dominos.io.models.loyalty

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One loyalty history entry: when, what, the points as signed text (e.g. "+10") and its kind.
 */
@Parcelize
data class History(
    @Expose
    @SerializedName("date")
    val date: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("points")
    val points: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
) : Parcelable
