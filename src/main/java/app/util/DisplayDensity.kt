/*
 * Converts pixels to dp as px / (densityDpi / 160), so 300 px at 480 dpi gives 100.
 */
package app.util

import android.content.Context

abstract class DisplayDensity {
    companion object {
        fun pxToDp(px: Int, context: Context): Float {
            return (px.toFloat() / (context.resources.displayMetrics.densityDpi.toFloat() / 160))
        }
    }
}
