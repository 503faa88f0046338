/*
 * Animates a ProgressBar from zero up to targetProgress, one step every 80 ms on the main thread,
 * while a floating label layout follows the fill edge and shows the current number. Call
 * initialize first. It sets the bar's maximum and total label, starts any frame animation in the
 * progress layer, and then waits for the first global layout so widths are known before stepping
 * begins. progress is shared between the stepping runnable and the layout callback.
 * cancelAnimation clears every pending callback on the handler, which ends the stepping loop.
 */
package app.progress

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavebex.dominos.R


class PointsIndicator(
    private val activity: FragmentActivity,
    private val progressBar: ProgressBar,
    private val indicatorLayout: ViewGroup,
    private val totalPointsText: TextView,
    private val totalPoints: Int,
    private val targetProgress: Int
) {

    private val handler = Handler(Looper.getMainLooper())
    private var progress = 0
    private val progressText = indicatorLayout.findViewById<TextView>(R.id.progressText)

    fun cancelAnimation() {
        handler.removeCallbacksAndMessages(null)
    }

    fun initialize() {
        progressBar.max = totalPoints
        totalPointsText.text = totalPoints.toString()
        
        startProgressAnimation()

        progressBar.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener makes this run once, so later layout passes do not
                    // restart the animation from zero.
                    progressBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateIndicator(progress)
                    animateProgress()
                }
            }
        )
    }

    private fun animateProgress() {
        progress = 0
        progressBar.progress = 0
        
        val animationRunnable = object : Runnable {
            override fun run() {
                // The runnable reposts itself until the target is reached. If targetProgress is
                // zero or less, nothing moves.
                if (progress < targetProgress) {
                    progress++
                    progressBar.progress = progress
                    updateIndicator(progress)
                    handler.postDelayed(this, 80)
                }
            }
        }
        
        handler.post(animationRunnable)
    }

    private fun startProgressAnimation() {
        (progressBar.progressDrawable as? LayerDrawable)?.let { progressDrawable ->
            progressDrawable.findDrawableByLayerId(android.R.id.progress)?.let { drawable ->
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }
        }
    }

    private fun updateIndicator(progress: Int) {
        progressText.text = progress.toString()

        // Positioning is posted rather than done inline, so it runs in a later main-thread message
        // than the text update.
        indicatorLayout.post {
            positionIndicator(progress)
        }
    }

    private fun positionIndicator(progress: Int) {
        val progressBarWidth = progressBar.width - progressBar.paddingStart - progressBar.paddingEnd
        val indicatorWidth = indicatorLayout.width

        // This maps progress onto the bar's inner width. For example, an inner width of 600, a max
        // of 100 and progress 25 give 25 × 600 / 100 = 150.
        val indicatorPosition = if (progressBar.max > 0) {
            ((progress * progressBarWidth).toFloat() / progressBar.max).toInt()
        } else {
            0
        }

        val minBound = 0
        val maxBound = progressBarWidth + indicatorWidth

        // Both widths are still zero before layout, and in that case the indicator is left where
        // it is.
        if (maxBound > 0) {
            // This centres the label on the fill point. With paddingStart 20, position 150 and
            // label width 60, the result is 20 + 150 − 30 = 140, kept within 0 to 660.
            val clampedPosition = (progressBar.paddingStart + indicatorPosition - indicatorWidth / 2).coerceIn(
                minBound,
                maxBound
            )
            indicatorLayout.x = clampedPosition.toFloat()
        }
    }

}
