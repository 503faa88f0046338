/*
 * Models a menu's pans, sizes and combined pan-size entries, which Gson reads under the serialized
 * names and which are parcelled between Android components.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each list defaults to empty but can still be null, and available stays null unless it is given.
 */
@Parcelize
data class MenuPanSize(

    @Expose
    @SerializedName("pans")
    val pans: List<Pan?>? = ArrayList(),

    @Expose
    @SerializedName("sizes")
    val sizes: List<Size?>? = ArrayList(),

    @Expose
    @SerializedName("combined")
    val combined: List<Combined?>? = ArrayList(),

    @Expose
    @SerializedName("available")
    val available: Boolean? = null
) : Parcelable
