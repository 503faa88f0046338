package com.quavebex.dominos.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

/**
 * A presenter kept as a ViewModel: it holds the screen's view between attach and detach.
 */
abstract class BaseViewModel<V : MvpView> : ViewModel(), BasePresenter<V> {

    var view: V? = null
        private set

    @Suppress("UNCHECKED_CAST")
    override fun attachView(mvpView: MvpView, lifecycle: Lifecycle) {
        this.view = mvpView as V
    }

    override fun detachView() {
        view = null
    }
}
