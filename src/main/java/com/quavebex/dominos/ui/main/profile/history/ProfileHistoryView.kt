/*
 * Contract for the order history screen: MvpView's states, the loaded orders and a separate
 * loading callback.
 */
package com.quavebex.dominos.ui.main.profile.history

import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.ui.base.MvpView

interface ProfileHistoryView : MvpView {
    fun onOrdersLoaded(response: HistoryResponse)
    fun onLoading()
}
