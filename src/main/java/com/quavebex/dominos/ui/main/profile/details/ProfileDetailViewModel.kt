/*
 * Connects the profile-detail screen to the profile, consent and auth repositories. Public methods
 * start repository loads, and four Observer fields turn the emitted responses into view calls.
 * Nothing here attaches those observers itself, so the owner must register them on the streams
 * returned by the observe methods. A fetch that needs auto sign-in is queued through
 * runAuthenticated, and handleAuth runs the carried function once an error-free sign-in response
 * arrives. onCleared releases all three repository streams before the base class clears.
 */
package com.quavebex.dominos.ui.main.profile.details

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.ProfileDeleteResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.consent.ConsentCaseArgs
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDeleteArgs
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailResult
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailUpdateArgs
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource

class ProfileDetailViewModel(
	private val context: Context,
	private val profileDetailRepo: ProfileDetailRepository,
	private val profileConsentRepo: ConsentRepository,
	private val authRepo: AuthRepository,
	private val shares: AppPreferences
) : BasePresenter2<ProfileDetailView>() {

	/**
	 * Each field forwards its emission to the matching private handler.
	 */
	val profileDetailResult = Observer<ProfileResponse> { handleProfileDetail(it) }
	val consentResult = Observer<ConsentResponse> { handleConsent(it) }
	val authResult = Observer<AuthResponse> { handleAuth(it) }
	val stateResult = Observer<Resource<*>> { handleState(it) }

	/**
	 * Only an AutoSignInResponse is acted on. A manual-login flag and an error-free result are
	 * checked independently, so one response can both resume the view and run the queued function.
	 */
	private fun handleAuth(response: AuthResponse) {
		if (response is AutoSignInResponse) {
			if (response.needsManualLogin) {
				view?.onViewResumed()
			}

			if (!response.containsError) {
				response.function.invoke()
			}
		}
	}

	private fun handleConsent(response: ConsentResponse) {
		when {
			// A consent error is shown on its own only when hasOptions() is false. An error
			// response whose options check is not false goes to showConsent like a success.
			response.containsError && response.hasOptions() == false -> {
				// An error without visible text shows nothing.
				response.error?.visible?.let {
					view?.showConsentError(it)
				}
			}
			else -> {
				view?.showConsent(response)
			}
		}
	}

	private fun handleState(response: Resource<*>) {
		when (response.status) {
			LoadState.LOADING -> view?.apply {
				onViewStopped()
				hideKeyboard()
			}
			LoadState.FAILED -> {
				view?.let { failedView ->
					failedView.onViewReady()
					failedView.hideLoading()

					// The data must be null or a ProfileDetailResult, because the cast throws on
					// any other type. Any other failed load only restores the view, with no
					// message.
					val type = response.data as ProfileDetailResult?

					// only a failed profile fetch of a signed-in user is reported
					if (type is FetchProfileDetailAction) {
						val error = response.error
						if (error != null && shares.isLoggedIn()) {
							view?.showError(
								ErrorUtils.getErrorMessage(error, context)
									?: context.resources.getString(R.string.workflow_error)
							)
						}
					}
				}
			}
			else -> view?.apply {
				// Covers success and any other status.
				onViewReady()
				hideLoading()
			}
		}
	}

	private fun handleProfileDetail(response: ProfileResponse) {
		when (response) {
			is ProfileDetailResponse -> {
				when {
					// After the auto sign-in, the profile detail is fetched again.
					response.needsAutoLogin -> runAuthenticated { fetchProfileDetail() }
					response.needsManualLogin -> {
						view?.onViewResumed()
					}
					response.containsError -> { response.error?.visible?.let {
						view?.showError(it)
					} }
					else -> {
						// The success instance is cast to ProfileDetail, so it must also implement
						// that type.
						view?.showProfileDetail(response as ProfileDetail)
					}
				}
			}
			is ProfileDetailUpdateResponse -> when {
				response.containsError -> {
					response.error?.visible?.let {
						view?.showError(it)
					}
				}
				else -> {
					// The warning text is passed even when null.
					view?.showWarning(response.warning?.visible)
				}
			}

			is ProfileDeleteResponse -> when {
				response.containsError -> {
					response.error?.visible?.let {
						view?.showError(it)
					}
				}
				else -> {
					when {
						// With isSuccess set, showSuccess is called even with a null warning.
						// Otherwise it is called only when a visible warning exists, so a failed
						// delete with no warning shows nothing.
						response.isSuccess -> {
							view?.showSuccess(response.warning?.visible)
						}
						else -> response.warning?.visible?.let {
							view?.showSuccess(it)
						}
					}
				}
			}
		}
	}

	/**
	 * The lambda travels inside a FunctionRequest. handleAuth later invokes the function carried
	 * by an error-free AutoSignInResponse.
	 */
	fun runAuthenticated(function: () -> Unit) {
		authRepo.loadData(context, FunctionRequest(function))
	}

	fun observeAuth() = authRepo.response

	fun observeConsent() = profileConsentRepo.response

	fun updateConsent(case: String) {
		profileConsentRepo.loadData(context, ConsentCaseArgs(case))
	}

	fun fetchProfileDetail() {
		profileDetailRepo.loadData(context, FetchProfileDetailAction())
	}

	fun observeProfileDetail() = profileDetailRepo.response

	fun refreshProfileDetail() {
		profileDetailRepo.loadData(context, ProfileDeleteArgs())
	}

	fun updateProfileDetail(profileDetailUpdateRequest: ProfileDetailUpdateRequest) {
		profileDetailRepo.loadData(context, ProfileDetailUpdateArgs(profileDetailUpdateRequest))
	}

	/**
	 * Resets the stored session, then runs the full onCleared teardown, including the base
	 * class's.
	 */
	fun reloadAll() {
		shares.resetSession()
		onCleared()
	}

	/**
	 * Releases each repository stream first, then lets the base class finish clearing.
	 */
	override fun onCleared() {
		observeProfileDetail().viewModelCleared()
		observeConsent().viewModelCleared()
		observeAuth().viewModelCleared()
		super.onCleared()
	}
}
