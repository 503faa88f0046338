package app.basketsummary

import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket.BasketController

/**
 * Registered in the Koin graph for the basket's order summary view; no screen asks for it yet.
 */
class BasketSummaryViewModel(
    private val context: Context,
    private val basketController: BasketController
) : ViewModel()
