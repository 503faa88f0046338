/*
 * Starts and stops AnimationDrawable backgrounds on TextViews, recording each view it started in a
 * concurrent map so that stopAllAnimations can stop them all together. Starts are posted to the
 * view's message queue, so the attachment check runs later, after the current frame. Both starting
 * and stopping require the view to be attached and to have a background. Every step prints and
 * swallows its exceptions.
 */
package app.util

import android.graphics.drawable.AnimationDrawable
import android.widget.TextView
import java.util.concurrent.ConcurrentHashMap

object AnimatedBackgroundManager {
    private val animatedViews = ConcurrentHashMap<TextView, Boolean>()
    
    fun startAnimationWhenReady(textView: TextView) {
        textView.post {
            startSafeAnimation(textView)
        }
    }
    
    private fun startSafeAnimation(textView: TextView) {
        try {
            if (canSafelyAnimate(textView)) {
                val drawable = textView.background
                if (drawable is AnimationDrawable) {
                    drawable.start()
                    // Only views whose background really is an AnimationDrawable are recorded.
                    animatedViews[textView] = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun canSafelyAnimate(textView: TextView): Boolean {
        return try {
            textView.isAttachedToWindow && 
            textView.background != null && 
            textView.context != null
        } catch (e: Exception) {
            false
        }
    }
    
    fun stopAllAnimations() {
        try {
            // Removing entries during this loop is allowed, since ConcurrentHashMap's key iterator
            // is weakly consistent.
            animatedViews.keys.forEach { textView ->
                stopSafeAnimation(textView)
            }
            animatedViews.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun stopSafeAnimation(textView: TextView) {
        try {
            if (canSafelyAnimate(textView)) {
                val drawable = textView.background
                if (drawable is AnimationDrawable) {
                    drawable.stop()
                }
                // A detached view, or one without a background, is skipped and stays in the map
                // until the clear in stopAllAnimations.
                animatedViews.remove(textView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
