package com.quavebex.dominos.io.models.libra

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to the Libra payment verification. No screen reads more than the BaseResponse fields.
 */
@Parcelize
class LibraResponse : BaseResponse()
