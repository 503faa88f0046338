package com.quavebex.dominos.ui.main.product

import android.content.Context
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView
import app.prefs.AppPreferences
import app.task.RepoResponse

/**
 * ViewModel for the product screen that exposes the basket and auth repository
 * responses and releases them when it is cleared.
 */
class ProductViewModel constructor(
    private val context: Context,
    private val basketRepo: BasketRepository,
    private val authRepo: AuthRepository,
    private val sharedPrefsController: AppPreferences
): BasePresenter2<MvpView>()
{
    fun getBasketData(): RepoResponse {
        return basketRepo.response
    }

    fun getAuthData(): RepoResponse {
        return authRepo.response
    }

    /**
     * Both repository responses run their onClear hooks before super.onCleared(), so they are
     * released while this view model is still intact.
     */
    override fun onCleared() {
        getBasketData().onClear.invoke()
        getAuthData().onClear.invoke()
        super.onCleared()
    }

}
