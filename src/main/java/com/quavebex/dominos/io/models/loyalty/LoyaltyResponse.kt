package com.quavebex.dominos.io.models.loyalty

import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Common parent of the loyalty answers (counters, history, referral code), so one observer can take
 * any of them.
 */
@Parcelize
open class LoyaltyResponse : BaseResponse()
