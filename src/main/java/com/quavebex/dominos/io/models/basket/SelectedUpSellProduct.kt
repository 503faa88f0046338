/*
 * Parcelable pick of an upsell checkout product, with quantity and code held as nullable strings.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcelable

import com.quavebex.dominos.io.models._base.BaseResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedUpSellProduct(
    var selectedProduct: UpSellCheckOutProduct? = null,
    var quantity: String? = null,
    var code: String? = null
): BaseResponse(), Parcelable
