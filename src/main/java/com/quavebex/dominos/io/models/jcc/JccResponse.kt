package com.quavebex.dominos.io.models.jcc

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the JCC payment status. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class JccResponse : BaseResponse()
