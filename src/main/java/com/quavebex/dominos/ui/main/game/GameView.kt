/*
 * Callbacks through which GameViewModel reports code errors, page loads and game results; empty
 * defaults make each override optional.
 */
package com.quavebex.dominos.ui.main.game

import com.quavebex.dominos.io.models.game.GameResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.ui.base.MvpView

interface GameView : MvpView {
  fun onCodeError(error: String) {}
  fun onPagesLoaded(pages: PagesResponse) {}
  fun onPagesError(error: String) {}
  fun onGameResponse(gameResponse: GameResponse) {}
}
