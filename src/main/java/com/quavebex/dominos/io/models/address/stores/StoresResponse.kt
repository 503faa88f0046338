/*
 * A Gson-mapped, parcelable list of stores read from the "stores" JSON field, extending
 * BaseStoresResponse.
 */
package com.quavebex.dominos.io.models.address.stores

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoresResponse(
    @Expose
    @SerializedName("stores")
    val stores: List<Store?>? = ArrayList()
) : BaseStoresResponse(), Parcelable
