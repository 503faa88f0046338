package com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail

import com.quavebex.dominos.ui.base.MvpView

/**
 * The open-email screen only shows the loading states MvpView already declares.
 */
interface OpenEmailView : MvpView
