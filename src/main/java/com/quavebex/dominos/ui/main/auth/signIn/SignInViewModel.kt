/*
 * Turns sign-in actions into repository requests and turns repository results into SignInView
 * callbacks. Each public action wraps its arguments in a call object and passes it, with the
 * context, to authRepository.loadData. Results come back through the two Observer fields, which
 * route load-state changes to onRequestState and responses to onAuthResponse. onAuthResponse also
 * writes the login flag in shares. view2 may be null, so every view call is a safe call.
 */
package com.quavebex.dominos.ui.main.auth.signIn

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.RenewPassWordRequest
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.auth.SignInResponse
import com.quavebex.dominos.io.models.auth.SignRenewPasswordResponse
import com.quavebex.dominos.io.models.auth.SocialSignInRequest
import com.quavebex.dominos.io.models.auth.SocialSignResponse
import com.quavebex.dominos.io.models.auth.UpdateTermsRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.CaseRequest
import com.quavebex.dominos.io.repositories.main.RenewPasswordCall
import com.quavebex.dominos.io.repositories.main.SignInCall
import com.quavebex.dominos.io.repositories.main.SocialSignInCall
import com.quavebex.dominos.io.repositories.main.UpdateTermsCall
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class SignInViewModel(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val shares: AppPreferences

) : BasePresenter2<SignInView>() {

    /**
     * Read from authRepository on every access, so it follows whatever response object the
     * repository holds at that moment.
     */
    val cancelHandle: RepoResponse
        get() = authRepository.response

    fun submitCase(case:String) {
        authRepository.loadData(context, CaseRequest(case))
    }

    /**
     * The unchecked cast means any value other than a Resource throws ClassCastException here, and
     * authResult fails the same way for a value that is not an AuthResponse.
     */
    val loadState: Observer<Any> = Observer {
        onRequestState(it as Resource<*>)
    }

    val authResult: Observer<Any> = Observer {
        onAuthResponse(it as AuthResponse)
    }

    fun signIn(signInRequest: SignInRequest){
        authRepository.loadData(context, SignInCall(signInRequest))
    }

    fun socialSignIn(type:String, socialSignInRequest: SocialSignInRequest){
        authRepository.loadData(context, SocialSignInCall(type, socialSignInRequest))
    }

    fun renewPassword(renewPassWordRequest: RenewPassWordRequest){
        authRepository.loadData(context, RenewPasswordCall(renewPassWordRequest))
    }

    fun updateTerms(type:String,updateTermsRequest: UpdateTermsRequest){
        authRepository.loadData(context, UpdateTermsCall(type, updateTermsRequest))
    }

    // login flag: "1" once signed in, "0" otherwise
    private fun onAuthResponse(it: AuthResponse){
        // Within each response type, containsError is tested first, so an error response never
        // reaches the success or verification branches. If no flag matches, nothing is shown and
        // the login flag is left as it was.
        if (it is SignInResponse){
            if (it.containsError){
                shares.setLogin("0")
                // When the error or its visible text is null, the flag is still reset to "0", but
                // the user sees no message.
                if (it.error!=null){
                    if (it.error!!.visible!=null){
                        view2?.showSignInError(it.error!!.visible!!)
                    }
                }
            }else if (it.isSuccess){
                // Password renewal and terms updates are checked before plain success, and neither
                // of them changes the login flag.
                if (it.needRenewPassword){
                   view2?.showRenewPassword(it)
                }else{
                    if(it.needsUpdateTerms()){
                        // Plain sign-in passes an empty type. If updateTerms is null even though
                        // needsUpdateTerms is true, nothing is shown.
                        it.updateTerms?.let { terms -> view2?.showUpdateTerms( "",terms) }
                    }else{
                        shares.setLogin("1")
                        view2?.showSignInSuccess(it)
                    }
                }
            }else if (it.needVerification){
                shares.setLogin("0")
                view2?.showVerification()
            }
        }else if (it is SocialSignResponse){
            if (it.containsError){
                shares.setLogin("0")
                if (it.error!=null){
                    if (it.error!!.visible!=null){
                        view2?.showSocialError(it.error!!.visible!!)
                    }
                }
            }else if (it.needRegister){
                shares.setLogin("0")
                view2?.showRegister(it.type,it.token,it.authArray)
            }else{
                if(it.needsUpdateTerms()){
                    it.updateTerms?.let { terms -> view2?.showUpdateTerms( it.type,terms) }
                }else{
                    shares.setLogin("1")
                    view2?.showSocialSuccess(it.type)
                }
            }
        }else if (it is SignRenewPasswordResponse){
            if (it.containsError){
                shares.setLogin("0")
                if (it.error!=null){
                    if (it.error!!.visible!=null){
                        view2?.showSignInError(it.error!!.visible!!)
                    }
                }
            }else if (it.isSuccess){
                shares.setLogin("1")
                view2?.showPasswordRenewed()
            }else if (it.needVerification){
                shares.setLogin("0")
                view2?.showVerification()
            }
        }else if(it is ConsentResponse){
            // Consent is shown only for a non-empty options list; null or empty options fall
            // through to an empty sign-in message.
            if (it.options!=null&& it.options!!.isNotEmpty()){
                view2?.showConsent(it)
                return
            }
            view2?.showSignInMessage( "")
        }
    }

    private fun onRequestState(it: Resource<*>){
        when(it.loadState){
            LoadState.LOADING->{
                view2?.onViewStopped()
                view2?.hideKeyboard()
            }
            LoadState.FAILED->{
                // Returns early if no view is attached. The view is re-enabled and loading is
                // hidden before the throwable is checked, so a failure without a throwable just
                // restores the screen.
                val view = view2 ?: return
                view.onViewReady()
                view.hideLoading()
                val throwable = it.throwable ?: return
                // When handleError returns true, the failure counts as handled and no message is
                // shown; the lambda it receives shows loading again.
                if (ErrorUtils.handleError(throwable) {
                    view.showLoading()
                }) return
                // Only failed SignInCall requests show a message here, and it falls back to the
                // generic string when getErrorMessage returns null.
                if (it.action is SignInCall){
                    view2?.showSignInError(ErrorUtils.getErrorMessage(throwable, context)
                        ?: context.getString(R.string.dmi_generic_error_msg))
                }
            }
            else->{
                view2?.onViewReady()
                view2?.hideLoading()
            }
        }
    }

    override fun onCleared() {
        // The repository hook runs before super.onCleared().
        cancelHandle.viewModelCleared.invoke()
        super.onCleared()
    }
}
