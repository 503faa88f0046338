package com.quavebex.dominos.io.models.auth

import kotlinx.parcelize.Parcelize

/**
 * Answer to the registration; the outcome is in the BaseResponse fields (action IS_NOT_VERIFIED
 * when the e-mail address still has to be confirmed).
 */
@Parcelize
class SignUpResponse : AuthResponse()
