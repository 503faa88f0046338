package com.quavebex.dominos.io.models.everyPay

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the Braintree token request. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class EveryPayPayPalResponse : BaseResponse()
