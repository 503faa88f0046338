package com.quavebex.dominos.io.models.profile

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the stored EveryPay cards. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class EveryPayPaymentMethodsResponse : BaseResponse()
