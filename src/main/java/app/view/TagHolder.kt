package app.view

import io.reactivex.disposables.CompositeDisposable

/** What a view keeps under its holder tag: the subscriptions bound to it, ended on release. */
class TagHolder {

    private val disposables = CompositeDisposable()

    fun release() = disposables.clear()
}
