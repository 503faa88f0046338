package com.quavebex.dominos.io.models.auth

import kotlinx.parcelize.Parcelize

/**
 * Answer to setting a new password after a temporary one; the outcome is in the BaseResponse
 * fields.
 */
@Parcelize
class SignRenewPasswordResponse : AuthResponse()
