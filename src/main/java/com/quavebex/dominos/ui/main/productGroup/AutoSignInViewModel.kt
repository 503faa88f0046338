/*
 * Presenter whose Observer passes each AuthResponse to handleAuthResponse, which acts only on an
 * AutoSignInResponse. That response either resumes the view when manual login is needed, or runs
 * its function when it holds no error. session is read through authRepo.getSession() on every
 * access, and onCleared clears it before the base class does.
 */
package com.quavebex.dominos.ui.main.productGroup

import android.content.Context
import androidx.lifecycle.Observer
import app.task.RepoResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.ui.base.BasePresenter2

class AutoSignInViewModel(private val context: Context,
                          private val authRepo: AuthRepository
) : BasePresenter2<ProductGroupView>() {

    val authLiveData = Observer<AuthResponse> { handleAuthResponse(it) }

    val session: RepoResponse
        get() = authRepo.getSession()

    private fun handleAuthResponse(response: AuthResponse) {
        if (response is AutoSignInResponse) {
            if (response.needsManualLogin) {
                view2?.onViewResumed()
            } else {
                if (!response.containsError) {
                    response.function()
                }
            }
        }
    }

    override fun onCleared() {
        session.onCleared()
        super.onCleared()
    }

}
