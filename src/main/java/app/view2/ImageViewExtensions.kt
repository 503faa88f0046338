/*
 * Tints an image view with a colour resource and, when asked, plays a fade-in animation
 * afterwards.
 */
package app.view2

import android.content.Context
import android.content.res.ColorStateList
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.quavebex.dominos.R

internal fun AppCompatImageView.setTintWithAnimation(context: Context, tintRes: Int, enableAnimation: Boolean) {
    // The resource id is resolved to a colour through the context and wrapped in a single-colour
    // ColorStateList, so every view state shows the same tint.
    val color = ColorStateList.valueOf(ContextCompat.getColor(context, tintRes))
    ImageViewCompat.setImageTintList(this, color)
    // The tint is already set before this point, so with animation off the change shows at once.
    if (enableAnimation) {
        this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }
}
