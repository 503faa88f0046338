package app.basketitems

import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket.BasketController

/**
 * Registered in the Koin graph for the basket's item list view; no screen asks for it yet.
 */
class BasketItemsViewModel(
    private val context: Context,
    private val basketController: BasketController
) : ViewModel()
