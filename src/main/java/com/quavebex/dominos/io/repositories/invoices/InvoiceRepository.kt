/*
 * Maps each InvoiceRequest subtype to one awaited API call and sorts the reply into three
 * outcomes. A login-needed reply is returned untouched, and a success is decorated and returned.
 * Anything else throws IllegalArgumentException with the visible error text or "Unknown". Only a
 * successful fetch writes to shared state, by replacing menuController.invoices, while add, edit
 * and delete only stamp the reply with an invoice status.
 */
package com.quavebex.dominos.io.repositories.invoices

import kotlinx.coroutines.coroutineScope

import android.content.Context

import com.quavebex.dominos.io.models.basket.InvoiceStatusType
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

import app.basket.MenuController

/**
 * Repository responsible for fetching, adding, editing and deleting the user's invoices.
 * Fetched invoices are also passed to the [MenuController].
 */
class InvoiceRepository(private val apiRepository: ApiInterface, val menuController: MenuController) : CoroutineRepository<InvoiceRequest, Any?>() {
    override suspend fun fetchData(context: Context, params: InvoiceRequest) = coroutineScope {
        // With no else branch, the compiler requires these four cases to cover every
        // InvoiceRequest, so a new direct subtype needs its own branch here.
        when(params) {
            is FetchInvoicesRequest -> {
                apiRepository.getCustomerInvoicesAsync().await().let {
                    // Login checks come first, so a reply flagged both login-needed and successful
                    // leaves the cached invoices unchanged.
                    when {
                        // A needed login is returned as a response, not thrown as an exception
                        it.needsManualLogin || it.needsAutoLogin -> it
                        it.isSuccess -> {
                            // Replaces the whole cached list with this reply's invoices; nothing
                            // here merges old and new entries.
                            menuController.invoices = it.invoices
                            it
                        }
                        else -> throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
            }
            is AddInvoiceRequest -> {
                apiRepository.addCustomerInvoiceAsync(params.invoice).await().let {
                    when {
                        it.needsManualLogin || it.needsAutoLogin -> it
                        it.isSuccess -> {
                            // ADD is a single shared enum instance, so setting success here
                            // changes it for every holder of InvoiceStatusType.ADD, not just this
                            // reply.
                            it.invoiceStatus = InvoiceStatusType.ADD.apply {
                                success = true
                            }
                            it
                        }
                        else -> throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
            }
            is EditInvoiceRequest -> {
                apiRepository.editCustomerInvoiceAsync(params.invoice).await().let {
                    when {
                        it.needsManualLogin || it.needsAutoLogin -> it
                        it.isSuccess -> {
                            it.invoiceStatus = InvoiceStatusType.EDIT.apply {
                                success = true
                            }
                            it
                        }
                        else -> throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
            }
            is DeleteInvoiceRequest -> {
                // Same outcome rules as add and edit; only the status constant differs.
                apiRepository.deleteCustomerInvoiceAsync(params.invoice).await().let {
                    when {
                        it.needsManualLogin || it.needsAutoLogin -> it
                        it.isSuccess -> {
                            it.invoiceStatus = InvoiceStatusType.DELETE.apply {
                                success = true
                            }
                            it
                        }
                        else -> throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
            }
        }
    }
}
