/*
 * Wraps the update request so ProfileDetailRepository sends it to profileDetailUpdateAsync.
 */
package com.quavebex.dominos.io.repositories.profile.detail

import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest

open class ProfileDetailUpdateArgs(val profileDetailUpdateRequest: ProfileDetailUpdateRequest
) : ProfileDetailResult()
