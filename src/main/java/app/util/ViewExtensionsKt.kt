package app.util

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.clicks

/**
 * The subscription result is discarded, hence the suppression.
 *
 * The click action may be passed as the trailing lambda (function), or by name as action or
 * onClick; the window may be passed as delay or, by name, as interval.
 */
@SuppressLint("CheckResult")
fun View.setThrottledClick(
    delay: Long = 1000,
    interval: Long = delay,
    action: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    function: (() -> Unit)? = null
) {
    val click = function ?: action ?: onClick ?: return
    // Only the first click in each delay window is passed on, and later clicks inside the window
    // are dropped.
    this.clicks()
        .throttleFirst(interval, TimeUnit.MILLISECONDS)
        .doOnNext { click() }
        .subscribe()
}

fun View.setClickAction(function: () -> Unit) {
    this.setOnClickListener {
        function()
    }
}

fun View.throttledClick(function: () -> Unit) = setThrottledClick(function = function)

fun View.throttleFirstClick(function: () -> Unit) = setThrottledClick(function = function)

fun View.setSafeOnClickListener(function: () -> Unit) = setThrottledClick(function = function)

fun View.setDebouncedClickListener(function: () -> Unit) = setThrottledClick(function = function)

fun View.setDebouncedClick(delay: Long, function: () -> Unit) = setThrottledClick(delay, function = function)

fun CompoundButton.onCheckedChange(listener: (CompoundButton, Boolean) -> Unit) {
    this.setOnCheckedChangeListener { buttonView, isChecked -> listener(buttonView, isChecked) }
}
