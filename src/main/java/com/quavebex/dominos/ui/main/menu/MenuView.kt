/*
 * Contract for the menu screen: MvpView's states, an optional banner message, the loaded menu with
 * a notify flag, and basket updates.
 */
package com.quavebex.dominos.ui.main.menu

import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.ui.base.MvpView

interface MenuView : MvpView {
    fun showBanner(message: String?)
    fun showMenu(menu: Menu, notify: Boolean)
    fun onBasketUpdated(response: CalculatedResponse)
}
