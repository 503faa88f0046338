package app.basketpayment

import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket.BasketController

/**
 * Registered in the Koin graph for the basket's payment choice view; no screen asks for it yet.
 */
class BasketPaymentViewModel(
    private val context: Context,
    private val basketController: BasketController
) : ViewModel()
