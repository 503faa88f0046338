package com.quavebex.dominos.io.models.dsk

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the DSK Bank payment status. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class DskResponse : BaseResponse()
