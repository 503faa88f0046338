package com.quavebex.dominos.io.repositories.tracker

/**
 * Asks TrackerRepository for the status of the customer's current order.
 */
open class TrackerOrderFetch : TrackerLoadRequest()
