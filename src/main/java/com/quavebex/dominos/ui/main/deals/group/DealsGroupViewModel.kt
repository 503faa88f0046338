/*
 * Presenter for the deal group sheet that deals only with auth. Its authObserver calls
 * onViewResumed when manual login is needed, and otherwise runs the function carried by an
 * error-free AutoSignInResponse, the same handling DealsViewModel uses.
 */
package com.quavebex.dominos.ui.main.deals.group

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.ui.base.BasePresenter2

class DealsGroupViewModel constructor(
    private val context: Context,
    private val authRepo: AuthRepository,
): BasePresenter2<DealsGroupView>() {

    fun getAuthState() = authRepo.getState()

    val authObserver = Observer<AuthResponse> { response ->
        when (response) {
            is AutoSignInResponse -> {
                when (response.needsManualLogin) {
                    true -> view?.onViewResumed()
                    else -> if (!response.containsError) {
                        response.function.invoke()
                    }
                }
            }
        }
    }

    /**
     * The auth state is signalled before the base class clears.
     */
    override fun onCleared() {
        getAuthState().viewModelCleared.invoke()
        super.onCleared()
    }
}
