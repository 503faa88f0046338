/*
 * Runs a VAT search through the API and returns the awaited response unless it matches none of the
 * handled outcomes.
 */
package com.quavebex.dominos.io.repositories.invoices

import kotlinx.coroutines.coroutineScope

import android.content.Context

import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

import app.basket.MenuController

class AfmSearchRepository(
    private val apiRepository: ApiInterface,
    private val menuController: MenuController
    ) : CoroutineRepository<AfmRequest, Any?>() {

    override suspend fun fetchData(context: Context, params: AfmRequest) = coroutineScope {
        when(params) {
            is VatRequest -> apiRepository.searchAfmAsync(params.invoiceVatRequest)
        }.await().let {
                // Login, showError and success responses return as data for the caller to branch
                // on; anything else throws with the visible error text or "Unknown".
                if (it.needsManualLogin || it.needsAutoLogin || it.showError || it.isSuccess) it else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
        }
    }
}
