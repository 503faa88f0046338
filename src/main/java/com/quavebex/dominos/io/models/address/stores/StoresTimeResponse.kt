/*
 * A Gson-mapped, parcelable response that pairs a list of StoreTime entries with a delivery method
 * and an attention text, on top of BaseResponse's fields.
 */
package com.quavebex.dominos.io.models.address.stores

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoresTimeResponse(

    @Expose
    @SerializedName("times")
    val storesTime: List<StoreTime?>? = ArrayList(),

    @Expose
    @SerializedName("delivery_method")
    val deliveryMethod: String?,

    @Expose
    @SerializedName("attention")
    val attention: String? = ""

) : BaseResponse(), Parcelable
