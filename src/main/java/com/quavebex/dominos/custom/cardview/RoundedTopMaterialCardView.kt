package com.quavebex.dominos.custom.cardview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.card.MaterialCardView
import com.quavebex.dominos.R
import helpers.getDimension

/**
 * A [MaterialCardView] subclass that clips its content to a rounded rectangle
 * whose visible rounded corners are only the top-left and top-right.
 *
 * The outline is extended below the view by the corner radius, so the bottom
 * rounded corners fall outside the visible area and the bottom edge looks square.
 *
 * Uses [ViewOutlineProvider] to generate the shape, and enables [clipToOutline]
 * to ensure that children (such as images or backgrounds) are also clipped
 * to the computed outline.
 *
 * The corner radius is taken from the `corner_radius_dp` dimension resource.
 */
class RoundedTopMaterialCardView : MaterialCardView
{
    constructor(context: Context) : super(context)
    {
        setupOutline()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        setupOutline()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        setupOutline()
    }

    /**
     * Sets up a [ViewOutlineProvider] that generates a rounded rectangle
     * with only the top corners visibly rounded.
     *
     * The outline bottom is extended by the corner radius so the bottom corners are hidden.
     * [clipToOutline] is enabled so that all child views are clipped to the outline.
     */
    private fun setupOutline()
    {
        outlineProvider = object : ViewOutlineProvider()
        {
            // Both parameters are nullable; a null view gives a zero-size rectangle and a null
            // outline leaves nothing set.
            override fun getOutline(view: View?, outline: Outline?)
            {
                // The bottom edge sits one corner radius below the view, so the lower rounded
                // corners are clipped away. For a 200 px tall view with a 16 px radius, the
                // rectangle ends at 216.
                outline?.setRoundRect(
                    0,
                    0,
                    view?.width ?: 0,
                    (view?.height ?: 0) + context.getDimension(R.dimen.corner_radius_dp).toInt(),
                    context.getDimension(R.dimen.corner_radius_dp)
                )
            }
        }

        // Without this only the shadow follows the outline, and children still draw into the
        // rounded top corners.
        clipToOutline = true
    }
}
