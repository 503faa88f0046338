package com.quavebex.dominos.io.repositories.tracker

/**
 * Asks TrackerRepository whether the customer has an order to track (check_last_order).
 */
open class TrackerActiveFetch : TrackerLoadRequest()
