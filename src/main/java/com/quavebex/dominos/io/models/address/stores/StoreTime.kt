/*
 * A Gson-mapped, parcelable record of one store's time entry.
 */
package com.quavebex.dominos.io.models.address.stores

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreTime(
    @Expose @SerializedName("store_id") val id: String?,
    @Expose @SerializedName("time") val time: String?,
    @Expose @SerializedName("closed") val closed: Boolean?
) : Parcelable {

    /**
     * A null closed flag counts as open, so only an explicit true returns true.
     */
    fun isStoreTimeClosed() : Boolean {
        return closed != null && closed
    }
}
