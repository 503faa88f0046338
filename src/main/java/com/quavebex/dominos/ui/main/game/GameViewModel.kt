/*
 * A presenter-style view model that drives the game, profile pages and auth repositories and turns
 * their LiveData results into GameView calls on view2. submitCode and fetchProfilePages start
 * loads, and the fragment observes each repository's response with the observer fields here: data
 * observers route results to the view, and state observers toggle loading and show errors. A pages
 * response that needs auto login hands fetchProfilePages to runAfterAutoSignIn, and authObserver
 * invokes the function carried by an error-free AutoSignInResponse. onCleared tells each
 * repository that the view model is gone.
 */
package com.quavebex.dominos.ui.main.game

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.game.GameCodeRequest
import com.quavebex.dominos.io.models.game.GameResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.game.GameArgs
import com.quavebex.dominos.io.repositories.game.PlayGameRequest
import com.quavebex.dominos.io.repositories.game.GameRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.info.ProfileInfoRequest
import com.quavebex.dominos.io.repositories.profile.info.ProfilePagesFetcher
import com.quavebex.dominos.io.repositories.profile.info.ProfilePagesArgs
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils
import resource.LoadState
import resource.Resource
import app.task.RepoResponse

class GameViewModel(
    private val context: Context,
    private val gameRepo: GameRepository,
    private val profileRepo: ProfilePagesFetcher,
    private val authRepo: AuthRepository
) : BasePresenter2<GameView>() {

  /**
   * The manual-login check does not end the handling, so a response that needs login and has no
   * error still reaches onGameResponse. An error without visible text reports nothing.
   */
  val gameObserver = Observer<GameResponse> { gameResponse ->
    if (gameResponse.needsManualLogin) {
      view2?.onViewResumed()
    }
    if (gameResponse.containsError) {
      val error = gameResponse.error

      if (error != null) {
        val message = error.visible
        if (message != null) {
          view2?.onCodeError(message)
        }
      }
    } else {
      view2?.onGameResponse(gameResponse)
    }
  }

  /**
   * Any other AuthResponse type is ignored.
   */
  val authObserver = Observer<AuthResponse> { authResponse ->
    if (authResponse is AutoSignInResponse) {
      if (authResponse.needsManualLogin) {
        view2?.onViewResumed()
      }
      if (!authResponse.containsError) {
        authResponse.function.invoke()
      }
    }
  }

  /**
   * Checks run in order: auto login, then manual login, then error, then success. An error without
   * visible text ends silently, and other ProfileResponse types are ignored.
   */
  val profileObserver = Observer<ProfileResponse> { response ->
    if (response is PagesResponse) {
      if (response.needsAutoLogin) {
        runAfterAutoSignIn { fetchProfilePages() }
        return@Observer
      } else if (response.needsManualLogin) {
        view2?.onViewResumed()
        return@Observer
      } else if (response.containsError) {
        val error = response.error
        if (error != null) {
          val message = error.visible
          if (message != null) {
            view2?.onPagesError(message)
            return@Observer
          }
        }
      } else {
        view2?.onPagesLoaded(response)
      }
    }
  }

  val gameStateObserver = Observer<Resource<*>> { handleGameState(it) }

  val profileStateObserver = Observer<Resource<*>> { handleProfileState(it) }

  /**
   * LOADING stops the view and hides the keyboard. FAILED restores the view and shows ErrorUtils'
   * message, or network_error, only when handleRetry returns false. Every other state restores the
   * view and hides loading.
   */
  private fun handleGameState(resource: Resource<*>) {
    when (resource.state) {
      LoadState.LOADING -> {
        view2?.onViewStopped()
        view2?.hideKeyboard()
      }
      LoadState.FAILED  -> {
        val view = view2
        if (view != null) {
          view.onViewReady()
          view.hideLoading()
          val error = resource.error
          // showLoading is the lambda handed to handleRetry; a true result means no error message
          // is shown.
          if (error != null && !ErrorUtils.handleRetry(error) { view.showLoading() }) {
            // Game states always come from a game repository request.
            resource.args as PlayGameRequest?
            val errorMsg = ErrorUtils.getMessage(error, context) ?: context.resources.getString(R.string.network_error)
            view.showError(errorMsg)
          }
        }
      }
      else              -> {
        view2?.onViewReady()
        view2?.hideLoading()
      }
    }
  }

  /**
   * Follows the same state handling as handleGameState, for profile page loads.
   */
  private fun handleProfileState(resource: Resource<*>) {
    when (resource.state) {
      LoadState.LOADING -> {
        view2?.onViewStopped()
        view2?.hideKeyboard()
      }
      LoadState.FAILED  -> {
        val view = view2
        if (view != null) {
          view.onViewReady()
          view.hideLoading()
          val error = resource.error
          if (error != null && !ErrorUtils.handleRetry(error) { view.showLoading() }) {
            // Both branches show the same message. The cast accepts only ProfilePagesArgs or
            // null args.
            when (resource.args as ProfilePagesArgs?) {
              is ProfileInfoRequest -> {
                val errorMsg = ErrorUtils.getMessage(error, context) ?: context.resources.getString(R.string.network_error)
                view.showError(errorMsg)
              }
              else                  -> {
                val errorMsg = ErrorUtils.getMessage(error, context) ?: context.resources.getString(R.string.network_error)
                view.showError(errorMsg)
              }
            }
          }
        }
      }
      else              -> {
        view2?.onViewReady()
        view2?.hideLoading()
      }
    }
  }

  /**
   * The function is wrapped in FunctionRequest and loaded through the auth repository with this
   * view model's context.
   */
  fun runAfterAutoSignIn(function: () -> Unit) {
    authRepo.loadData(context, FunctionRequest(function))
  }
  /**
   * Results come back through gameObserver and gameStateObserver, not a return value.
   */
  fun submitCode(gameCodeRequest: GameCodeRequest) {
    view2?.onLocationPermissionChecked(false)
    val gameArgs = GameArgs(gameCodeRequest)
    gameRepo.loadData(context, gameArgs)
  }
  fun fetchProfilePages() {
    // The pages arrive through profileObserver; this is also the call deferred by
    // runAfterAutoSignIn.
    profileRepo.loadData(context, ProfileInfoRequest())
  }

  /**
   * Each of these accessors exposes a repository's response holder, whose data and networkState
   * the fragment observes.
   */
  fun authRepoResponse(): RepoResponse = authRepo.response

  fun gameRepoResponse(): RepoResponse = gameRepo.response

  fun profileRepoResponse(): RepoResponse = profileRepo.response

  /**
   * Each repository's viewModelCleared hook runs before the base class clears.
   */
  override fun onCleared() {
    gameRepoResponse().viewModelCleared.invoke()
    profileRepoResponse().viewModelCleared.invoke()
    authRepoResponse().viewModelCleared.invoke()
    super.onCleared()
  }
}
