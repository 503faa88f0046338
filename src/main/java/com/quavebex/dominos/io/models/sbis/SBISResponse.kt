package com.quavebex.dominos.io.models.sbis

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the SBIS checkout form request. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class SBISResponse : BaseResponse()
