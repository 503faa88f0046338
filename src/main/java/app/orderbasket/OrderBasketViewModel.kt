package app.orderbasket

import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket.BasketController

/**
 * Registered in the Koin graph for the basket's reorder view; no screen asks for it yet.
 */
class OrderBasketViewModel(
    private val context: Context,
    private val basketController: BasketController
) : ViewModel()
