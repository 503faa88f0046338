package com.quavebex.dominos.ui.base

import androidx.lifecycle.Lifecycle

/**
 * A screen's presenter: the screen attaches itself when its view is created and detaches when it
 * goes away. V names the view the presenter talks to.
 */
interface BasePresenter<out V> {

    fun attachView(mvpView: MvpView, lifecycle: Lifecycle)

    fun detachView()
}
