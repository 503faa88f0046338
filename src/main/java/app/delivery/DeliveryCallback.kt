package app.delivery

import app.analytics.AnalyticEntry

/** Told whether a batch of entries reached its destination. */
interface DeliveryCallback {
    fun onDeliverySucceeded(batch: List<AnalyticEntry>)
    fun onDeliveryFailed(batch: List<AnalyticEntry>)
}
