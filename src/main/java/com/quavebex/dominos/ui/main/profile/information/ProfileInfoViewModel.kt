/*
 * Connects the profile-pages, auth and download repositories to a ProfileInfoView. The fragment
 * calls loadProfile and downloadUrl, then observes the repositories' LiveData using the observers
 * exposed here, and each handler turns a result into view calls. When a pages response needs
 * automatic login, runAfterAuth sends loadProfile inside an auth request, and the auth handler
 * runs it to retry. onCleared releases all three LiveData.
 */
package com.quavebex.dominos.ui.main.profile.information

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import errors.ErrorUtils
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.download.DownloadArgs
import com.quavebex.dominos.io.repositories.download.DownloadRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.info.ProfileInfoRequest
import com.quavebex.dominos.io.repositories.profile.info.ProfilePagesFetcher
import com.quavebex.dominos.ui.base.BasePresenter2
import retrofit2.Response
import okhttp3.ResponseBody

class ProfileInfoViewModel(
    private val context: Context,
    private val profileRepo: ProfilePagesFetcher,
    private val authRepo: AuthRepository,
    private val downLoadRepo: DownloadRepository,
) : BasePresenter2<ProfileInfoView>() {

    /**
     * Each observer only forwards to its private handler, so the fragment can bind them without
     * knowing the handling.
     */
    val authResult: Observer<AuthResponse> = Observer { handleAutoSignIn(it) }
    val profileResult: Observer<ProfileResponse> = Observer { handleProfileResponse(it) }
    val loadState: Observer<Resource<*>> = Observer { handleLoadState(it) }
    val apiResponse: Observer<Response<ResponseBody>> = Observer { handleApiResponse(it) }

    /**
     * Getters read the repository's response on every access rather than caching it.
     */
    val authLiveData get() = authRepo.response

    val downloadLiveData get() = downLoadRepo.response

    val profileLiveData get() = profileRepo.response

    /**
     * The function runs later in handleAutoSignIn, and only if the auth result is an
     * AutoSignInResponse without an error.
     */
    fun runAfterAuth(function: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    fun downloadUrl(url: String) {
        downLoadRepo.loadData(context, DownloadArgs(url = url))
    }

    fun loadProfile() {
        profileRepo.loadData(context, ProfileInfoRequest())
    }

    /**
     * Any other AuthResponse type is ignored. A response can both trigger onViewResumed for manual
     * login and still invoke the function when it has no error.
     */
    private fun handleAutoSignIn(authResponse: AuthResponse) {
        if (authResponse is AutoSignInResponse) {
            if (authResponse.needsManualLogin) getView<ProfileInfoView>()?.onViewResumed()

            if (!authResponse.containsError) {
                authResponse.function.invoke()
            }
        }
    }

    /**
     * A successful response goes to showResponse, and any other status goes to showGenericError.
     */
    private fun handleApiResponse(response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            getView<ProfileInfoView>()?.showResponse(response)
        } else {
            getView<ProfileInfoView>()?.showGenericError("")
        }
    }


    /**
     * Returns null and does nothing when no view is attached.
     */
    private fun handleLoadState(loadState: Resource<*>) = getView<ProfileInfoView>()?.run {

        when (loadState.loadState) {
            LoadState.LOADING -> {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> {
                onViewReady()
                hideLoading()

                // ErrorUtils gets a callback that shows loading again. A message is shown only
                // when it did not handle the error and the failed request was a
                // ProfileInfoRequest, falling back to the generic error string.
                loadState.error?.let { error ->
                    val handled = ErrorUtils.handleError(error) {
                        showLoading()
                    }

                    if (!handled) {
                        val data = loadState.data

                        if (data is ProfileInfoRequest) {
                            val message = ErrorUtils.getMessage(error, context) ?: context.resources.getString(R.string.generic_error)
                            showError(message)
                        }
                    }
                }

            }
            else -> {
                onViewReady()
                hideLoading()
            }
        }
    }



    /**
     * Checks run in order: auto login, manual login, error, then success. For example, a response
     * with both needsAutoLogin and containsError only retries after auth. An error without a
     * visible message shows nothing, and non-PagesResponse results are ignored.
     */
    private fun handleProfileResponse(authResponse: ProfileResponse) {
        when (authResponse) {
            is PagesResponse -> {
                if (authResponse.needsAutoLogin) runAfterAuth { loadProfile() }
                else if (authResponse.needsManualLogin) getView<ProfileInfoView>()?.onViewResumed()
                else if (authResponse.containsError) authResponse.error?.visible?.let {
                    getView<ProfileInfoView>()
                        ?.showPagesError(it)
                }
                else getView<ProfileInfoView>()?.showPages(authResponse)
            }
        }
    }

    /**
     * The three LiveData are released before the base class cleanup runs.
     */
    override fun onCleared() {
        profileLiveData.viewModelCleared()
        authLiveData.viewModelCleared()
        downloadLiveData.viewModelCleared()
        super.onCleared()
    }


}
