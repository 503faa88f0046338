/*
 * Holds the server's reply to a placed order: identifiers, sub-total and tax as strings, a form
 * that may also arrive under "redirect", and optional JccForm, DskData and MyPosData blocks. It
 * extends BasketResponse and is parcelable.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.quavebex.dominos.io.models.jcc.JccForm
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatedOrder(

    @Expose
    @SerializedName(value = "order_id") val orderId: String?,
    @Expose
    @SerializedName(value = "store_name") val storeName: String?,
    @Expose
    @SerializedName(value = "sub_total") var total: String?,
    @Expose
    @SerializedName(value = "tax") val tax: String?,
    @Expose
    @SerializedName(value = "form", alternate = ["redirect"]) val form: String?,

    @Expose
    @SerializedName(value = "jcc_form")
    var jccForm: JccForm? = null,

    @Expose
    @SerializedName(value = "dsk_data")
    var dskData: DskData? = null,

    @Expose
    @SerializedName(value = "mypos_data")
    var myPosData: MyPosData? = null

) : BasketResponse(), Parcelable {

    val totalWithTax
        get() = if (total.isNullOrEmpty() || tax.isNullOrEmpty())
            total
        else total?.toDouble()?.plus(tax.toDouble()).toString()
}
