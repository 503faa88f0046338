/*
 * Callbacks the consent presenter makes on its screen; every one except onSignUpComplete has an
 * empty default, so a screen overrides only what it shows.
 */
package com.quavebex.dominos.ui.main.auth.signUp.consent

import com.quavebex.dominos.io.models.auth.SocialSignResponse
import com.quavebex.dominos.ui.base.MvpView

interface ConsentView : MvpView {

    fun showSocialError(error: String) {}

    fun onSocialSignIn(response: SocialSignResponse) {}

    fun showVerification() {}

    fun showConsentError(errorMessage: String) {}

    fun showErrorMessage(errorMessage: String) {}

    fun onSignUpComplete()

}
