/*
 * Callbacks the forgot-password view model uses to report a request's outcome.
 */
package com.quavebex.dominos.ui.main.auth.forgotPassword

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.ui.base.MvpView

interface ForgotPasswordView : MvpView {

    fun onForgotPasswordSuccess(baseResponse: BaseResponse)

    /**
     * The empty default lets implementers ignore errors.
     */
    fun onForgotPasswordError(errorMessage: String) {}

}
