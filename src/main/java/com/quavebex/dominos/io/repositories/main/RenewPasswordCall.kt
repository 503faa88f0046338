package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.RenewPassWordRequest

/**
 * Action carrying the new password for signRenewPassWordAsync.
 */
class RenewPasswordCall(val body: RenewPassWordRequest) : RepositoryAction()
