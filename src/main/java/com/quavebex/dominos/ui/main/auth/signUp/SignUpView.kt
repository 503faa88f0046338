/*
 * Callbacks SignUpViewModel uses to report sign-up, social and consent results; showSocialError
 * and showSocialSuccess have no default body, so every implementer must define them.
 */
package com.quavebex.dominos.ui.main.auth.signUp

import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.ui.base.MvpView

interface SignUpView : MvpView {
    fun showRegisterError(errorMessage: String?) {}
    fun showVerification() {}
    fun showSocialError(message: String)
    fun showSocialSuccess(type: String)
    fun showRegister(socialType: String, token: String, authArray: ByteArray?) {}
    fun showSignUpMessage(message: String?) {}
    fun showConsent(response: ConsentResponse?) {}
    fun showSignUpSuccess() {}
}
