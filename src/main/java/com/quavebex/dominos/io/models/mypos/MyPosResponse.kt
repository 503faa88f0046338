package com.quavebex.dominos.io.models.mypos

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the stored myPOS cards. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class MyPosResponse : BaseResponse()
