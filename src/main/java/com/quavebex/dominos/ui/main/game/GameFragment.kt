/*
 * Lets the user enter a numeric code, sends it through GameViewModel and animates a prize wheel
 * with the outcome. onViewInit wires the view model's LiveData observers, the button clicks and
 * the profile pages request, and the view model then calls back into the GameView methods
 * overridden here. onGameResponse picks a result index, starts the wheel spin and stores the
 * server message in message. When the spin ends, resetControls re-enables input and shows that
 * stored text. The pointer wobble is a chain of three animators started from the spin's start
 * callback, and each stage replaces the reference in wobbleAnimator.
 */
package com.quavebex.dominos.ui.main.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.game.GameCodeRequest
import com.quavebex.dominos.io.models.game.GameResponse
import com.quavebex.dominos.io.models.profile.Page
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import databinding.FragmentGameBinding
import validation.InputLayoutUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.setThrottledClick

class GameFragment : BaseFragment<FragmentGameBinding, GameView, GameViewModel>(), GameView {

  /**
   * Koin resolves the view model lazily, and createPresenter reads its value, so every call in
   * this fragment returns the same instance.
   */
  private val viewModelLazy = viewModel<GameViewModel>()

  /**
   * Holds whichever stage of the pointer wobble chain was started last.
   */
  private var wobbleAnimator: ObjectAnimator? = null
  private var spinAnimator: ObjectAnimator? = null
  /**
   * Stays null until onPagesLoaded runs, and is passed as is to the web dialog.
   */
  private var page: Page? = null

  /**
   * Written by onCodeError and by onGameResponse, and read by resetControls when the spin ends; a
   * game response without a message leaves it null.
   */
  private var message: String? = null

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameBinding {
    return FragmentGameBinding.inflate(inflater, container, false)
  }

  override fun createPresenter(): GameViewModel {
    return viewModelLazy.value
  }

  /**
   * The fragment is the lifecycle owner for every observer; game and profile each have a data
   * stream and a network-state stream, while auth has only data.
   */
  private fun observeViewModel() {
    val viewModel = createPresenter()
    val game = viewModel.gameRepoResponse()
    game.data.observe(this, viewModel.gameObserver)
    game.networkState.observe(this, viewModel.gameStateObserver)
    val profile = viewModel.profileRepoResponse()
    profile.data.observe(this, viewModel.profileObserver)
    profile.networkState.observe(this, viewModel.profileStateObserver)
    viewModel.authRepoResponse().data.observe(this, viewModel.authObserver)
  }

  /**
   * Undoes the disabling done in startSpin and returns the pointer to 0 degrees, because the
   * settle stage leaves it at -15.
   */
  private fun resetControls() {
    binding?.codeInput?.isEnabled = true
    binding?.submitButton?.isEnabled = true
    binding?.wheelPointer?.rotation = 0f
    errorDialog?.showMessageDialog(message)
  }

  private fun setupClicks() {
    binding?.submitButton?.setThrottledClick() { submitEnteredCode() }
    binding?.gameRulesButton?.setThrottledClick { openGameRules() }
    binding?.pageDetailsButton?.setThrottledClick { openPageDetails() }
  }

  /**
   * The input is trimmed before it is checked. Null, empty, zero or negative input shows
   * code_required, and otherwise the trimmed string is sent, so " 0042 " is submitted as "0042".
   * Text that is not a number, such as "12a", or digits beyond the Long range throw
   * NumberFormatException and end in the catch.
   */
  private fun submitEnteredCode() {
    var code = binding?.codeInput?.let { InputLayoutUtils.getText(it)?.trim() }
    try {
      if (code == null || code == "" || code.toLong() <= 0L) {
        errorDialog?.showMessageDialog(getString(R.string.code_required))
      } else {
        createPresenter().submitCode(GameCodeRequest(code))
      }
    } catch (e: NumberFormatException) {
      binding?.codeInput?.let { InputLayoutUtils.setError(it, "") }
      e.printStackTrace()
    }
  }

  private fun openGameRules() {
    fragmentNavigator?.showGameRules()
  }

  private fun openPageDetails() {
    fragmentNavigator?.showWebDialog(page, null, false)
  }

  /**
   * The default restart mode swings 0 to -15 degrees 14 times at 200 ms, for 2800 ms. Then
   * startWobbleShort takes 3 × 250 = 750 ms and startSettle 400 ms, so with the 500 ms delay the
   * wobble ends at about 4450 ms, just before the 4500 ms spin.
   */
  private fun startWobble() {
    var animator = ObjectAnimator.ofFloat(binding?.wheelPointer, "rotation", 0f, -15f).apply {
      repeatCount = 13
      interpolator = DecelerateInterpolator()
      duration = 200
      addListener(object : AnimatorListenerAdapter() {
        // Fires once, after all repeats have finished.
        override fun onAnimationEnd(animation: Animator) {
          startWobbleShort()
        }
      })
      start()
    }
    wobbleAnimator = animator
  }

  private fun startWobbleShort() {
    var animator = ObjectAnimator.ofFloat(binding?.wheelPointer, "rotation", 0f, -15f).apply {
      repeatCount = 2
      interpolator = DecelerateInterpolator()
      duration = 250
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          startSettle()
        }
      })
      start()
    }
    wobbleAnimator = animator
  }

  private fun startSettle() {
    var animator = ObjectAnimator.ofFloat(binding?.wheelPointer, "rotation", 0f, -15f).apply {
      interpolator = DecelerateInterpolator()
      duration = 400
      start()
    }
    wobbleAnimator = animator
  }

  /**
   * Input stays disabled until the spin ends. The wheel always starts from 0, so result 0 stops at
   * 1080 degrees, its starting orientation, and result 1 stops at 1104.
   */
  private fun startSpin(result: Int) {
    binding?.codeInput?.isEnabled = false
    binding?.submitButton?.isEnabled = false
    // Three full turns plus one 24-degree step per result.
    var animator = ObjectAnimator.ofFloat(binding?.wheelImage, "rotation", 0f, (1080 + (24 * result)).toFloat()).apply {
      interpolator = DecelerateInterpolator()
      duration = 4500
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
          // Do nothing
        }

        // Android calls onAnimationEnd after onAnimationCancel as well, so the controls are
        // restored either way.
        override fun onAnimationEnd(animation: Animator) {
          super.onAnimationEnd(animation)
          resetControls()
        }

        override fun onAnimationRepeat(animation: Animator) {
          // Do nothing
        }

        override fun onAnimationStart(animation: Animator) {
          // The wobble is posted to the current thread's looper 500 ms after the spin begins.
          Handler().postDelayed({
            startWobble()
          }, 500)
        }
      })
      start()
    }
    spinAnimator = animator
  }

  override fun onBindFinished() {
    super.onBindFinished()
    setToolbarIcon(null)
    setSubtitle(getString(R.string.frag_game_title))
    setTitle("")
  }

  /**
   * The observers are registered before fetchProfilePages, so the pages response and its load
   * state reach this fragment.
   */
  override fun onViewInit() {
    super.onViewInit()
    observeViewModel()
    setupClicks()
    refreshContent()
    hideToolbar()
    createPresenter().fetchProfilePages()
  }

  override fun onSessionStart() {
    super<BaseFragment>.onSessionStart()
    hideToolbar()
  }

  override fun onCodeError(error: String) {
    super.onCodeError(error)
    hideToolbar()
    // Stored as well as shown, so resetControls repeats it if a spin later ends.
    message = error
    errorDialog?.showMessageDialog(message)
  }

  override fun onGameResponse(gameResponse: GameResponse) {
    super.onGameResponse(gameResponse)
    // A win gives 0, and anything else, including null data, gives 1.
    var result = 1
    val data = gameResponse.data
    if (data != null && data.isWin) {
      result = 0
    }
    startSpin(result)
    // Set after the spin starts but read only when it ends, 4500 ms later.
    message = gameResponse.data?.message
  }

  override fun onPagesLoaded(pages: PagesResponse) {
    super.onPagesLoaded(pages)
    // The last page is the one opened by the details button.
    page = pages.pages?.lastOrNull()
  }

  override fun onPagesError(error: String) {
    super.onPagesError(error)
    hideToolbar()
    errorDialog?.showMessageDialog(error)
  }
}
