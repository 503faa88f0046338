package com.quavebex.dominos.io.models.mypos

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the myPOS payment status. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class ValidateMyPos : BaseResponse()
