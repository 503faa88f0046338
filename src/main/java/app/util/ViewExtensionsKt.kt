package app.util

import android.annotation.SuppressLint
import android.view.View
import java.util.concurrent.TimeUnit
import viewclicks.clicks

/**
 * The subscription result is discarded, hence the suppression.
 */
@SuppressLint("CheckResult")
fun View.setThrottledClick(delay: Long = 1000, function: () -> Unit) {
    // Only the first click in each delay window is passed on, and later clicks inside the window
    // are dropped.
    this.clicks()
        .throttleFirst(delay, TimeUnit.MILLISECONDS)
        .doOnNext { function() }
        .subscribe()
}

fun View.setClickAction(function: () -> Unit) {
    this.setOnClickListener {
        function()
    }
}
