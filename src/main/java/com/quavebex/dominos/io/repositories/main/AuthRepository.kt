package com.quavebex.dominos.io.repositories.main

import android.content.Context
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

/**
 * Sign-in, sign-up, verification, passwords, terms, consents and auto sign-in. The session is
 * a cookie in the cookie jar the API client uses (the CookieManager single).
 */
class AuthRepository(private val apiRepository: ApiInterface) :
    CoroutineRepository<RepositoryAction, BaseResponse?>() {

    override suspend fun fetchData(context: Context, args: RepositoryAction): BaseResponse? = coroutineScope {
        when (args) {
            is SignInCall -> apiRepository.signInAsync(args.body).await().let { filterAuth(it) }
            is SignUpCall -> apiRepository.signUpAsync(args.body).await().let { filterAuth(it) }
            is SocialSignInCall -> apiRepository.socialSignInAsync(args.path, args.body).await().let { filterAuth(it) }
            is SocialSignUpCall -> apiRepository.socialSignUpAsync(args.path, args.body).await().let { filterAuth(it) }
            is ValidateAuthCall -> apiRepository.validateAuthAsync(args.validateAuthRequest).await().let {
                // Like FunctionRequest, the callback travels with the response for the screen to run.
                it.function = args.validateFunction
                filterAuth(it)
            }
            is VerifyCall -> apiRepository.resendVerificationAsync(args.body).await().let { filterAuth(it) }
            is ForgotPasswordCall -> apiRepository.forgotPasswordAsync(args.forgotPasswordRequest).await().let { filterAuth(it) }
            is RenewPasswordCall -> apiRepository.signRenewPassWordAsync(args.body).await().let { filterAuth(it) }
            is UpdateTermsCall -> apiRepository.updateTermsAsync(args.updateTermsRequest).await().let { filterAuth(it) }
            is CaseRequest -> apiRepository.getConsentAsync(args.case).await().let {
                if (it.isSuccess) it else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
            }
            is FunctionRequest -> apiRepository.autoSignInAsync().await().let {
                // The screen runs the function once the new session is there (no error and no
                // manual login needed).
                it.function = args.function
                if (it.needsManualLogin || it.containsError || it.isSuccess) it
                else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
            }
            // The session is renewed from the remember cookie; the screens read the
            // AutoSignInResponse (success, or LOGIN when the customer has to sign in by hand).
            is AuthRequest -> fetchData(context, FunctionRequest {})
        }
    }

    /**
     * The auth screens read errors and the next step (verify, register, renew password, log in)
     * from the response itself, so those are returned; anything else that failed throws with its
     * visible error text or "Unknown".
     */
    private fun <T : BaseResponse> filterAuth(response: T): T {
        return if (response.isSuccess || response.containsError || response.needVerification ||
            response.needRegister || response.needRenewPassword || response.needsManualLogin ||
            response.needsAutoLogin
        ) response else throw IllegalArgumentException(response.error?.visible ?: "Unknown")
    }

}
