package com.quavebex.dominos.ui.main.game.rules

import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * The game rules sheet shows fixed images and text, so its view model adds nothing to
 * BasePresenter2.
 */
class GameRulesViewModel : BasePresenter2<MvpView>()
