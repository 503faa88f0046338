/*
 * Defines the base for senders that deliver batches of analytics entries. Each subclass implements
 * deliver and reports the outcome through the shared callback, which logs with getName() and
 * updates the repository. Call configure first: until then the null-safe calls quietly skip
 * logging and storage.
 */
package app.delivery

import app.analytics.AnalyticsRepository
import app.analytics.joinIds
import app.analytics.AnalyticEntry
import logging.Logger

abstract class BatchDelivery {
    var logger: Logger? = null
        private set
    private var dataSource: AnalyticsRepository? = null

    fun configure(dataSource: AnalyticsRepository, logger: Logger) {
        this.dataSource = dataSource
        this.logger = logger
    }

    abstract fun deliver(events: List<AnalyticEntry>, callback: DeliveryCallback)

    abstract fun getName(): String

    /**
     * Every subclass shares this callback. On success it passes the batch to saveEntries, and on
     * failure it calls updateStates with state code 3.
     */
    val callback: DeliveryCallback = object : DeliveryCallback {
        override fun onDeliverySucceeded(batch: List<AnalyticEntry>) {
            logger?.log("DeliveryHandler", "successful delivery, deleting ${getName()}[${batch.joinIds()}]")
            dataSource?.saveEntries(batch)
        }

        override fun onDeliveryFailed(batch: List<AnalyticEntry>) {
            logger?.log("DeliveryHandler", "DELIVERY_FAILED for ${getName()}[${batch.joinIds()}]")
            dataSource?.updateStates(batch, 3)
        }
    }

    companion object
}
