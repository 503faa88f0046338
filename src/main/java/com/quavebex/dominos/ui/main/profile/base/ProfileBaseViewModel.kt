package com.quavebex.dominos.ui.main.profile.base

import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * The profile screen only hosts the tab pager; each tab has its own view model, so this one adds
 * nothing to BasePresenter2.
 */
class ProfileBaseViewModel : BasePresenter2<MvpView>()
