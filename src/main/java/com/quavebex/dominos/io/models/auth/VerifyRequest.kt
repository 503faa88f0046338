/*
 * Carries a required email, named "email" in Gson JSON.
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyRequest (@Expose@SerializedName("email") val email: String)
