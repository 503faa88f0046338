package app.dealsbasket

import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket.BasketController

/**
 * Registered in the Koin graph for the basket's deal view; no screen asks for it yet.
 */
class DealsBasketViewModel(
    private val context: Context,
    private val basketController: BasketController
) : ViewModel()
