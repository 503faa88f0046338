/*
 * Vibrates once for 100 ms at the caller's amplitude, and does nothing when there is no vibrator
 * service or vibrator hardware.
 */
package helpers

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

private const val VIBRATION_MILLIS = 100L

/** A short vibration of the given strength (1-255) as feedback. */
fun Context.vibrate(amplitude: Int) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (!vibrator.hasVibrator()) return
    // createOneShot throws for an amplitude outside 1-255 unless it is the default amplitude.
    vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, amplitude))
}

fun Context.runDelayed(amplitude: Int) = vibrate(amplitude)
