/*
 * Callbacks a sign-in screen implements so SignInViewModel can report results; most have empty
 * default bodies, so an implementer overrides only the ones it needs.
 */
package com.quavebex.dominos.ui.main.auth.signIn

import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.SignInResponse
import com.quavebex.dominos.io.models.auth.UpdateTerms
import com.quavebex.dominos.ui.base.MvpView

interface SignInView : MvpView {
    fun showSignInSuccess(signInResponse: SignInResponse) {}
    fun showVerification(){}
    /**
     * Unlike most members here, this and showUpdateTerms have no default body, so every
     * implementer must define them.
     */
    fun showSocialError(message: String)
    fun showSocialSuccess(type:String){}
    fun showRegister(socialType:String,token:String,authArray:ByteArray?){}
    fun showRenewPassword(response: SignInResponse?){}
    fun showPasswordRenewed(){}
    fun showSignInMessage(message: String?) {}
    fun showSignInError(errorMessage: String){}
    fun showConsent(response: ConsentResponse?){}
    fun showUpdateTerms(type:String,updateTerms: UpdateTerms)
}
