package com.quavebex.dominos.custom.recyclerview.managers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A GridLayoutManager that can adjust its column count (span count)
 * based on the available space.
 *
 * When recalculation is requested and a column width is set, the span count
 * is computed as:
 *
 * ```
 * spanCount = available size / columnWidth
 * ```
 *
 * The available size is the width minus horizontal padding for a vertical
 * layout, and the height minus vertical padding otherwise.
 */
class CenteredGridLayoutManager protected constructor()
    : GridLayoutManager(null, 1)
{
    /**
     * Column width in pixels used to compute the span count.
     */
    private var columnWidth: Int = 0

    /**
     * Flag indicating whether the span count should be recalculated
     * based on the current available space.
     */
    private var needsLayout: Boolean = false

    /**
     * Called by RecyclerView to lay out its children.
     *
     * If [needsLayout] is true and valid dimensions are available,
     * this method recalculates the span count from the available
     * space and the column width.
     *
     * @param recycler RecyclerView recycler responsible for view reuse.
     * @param state Current RecyclerView state (e.g., item count, layout info).
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State)
    {
        val width = this.width
        val height = this.height

        // Skipped until a column width is set and the view has a size, so there is no division by
        // zero and no count from a zero size.
        if (needsLayout && columnWidth > 0 && width > 0 && height > 0)
        {
            // Horizontal grids lay spans along the height, so vertical padding is removed instead.
            val widthToUse = if (this.orientation == RecyclerView.VERTICAL)
            {
                width - (paddingRight + paddingLeft)
            }
            else
            {
                height - (paddingTop + paddingBottom)
            }

            // At least one span; for example 1000 px minus 40 px padding over a 300 px column
            // gives 3.
            spanCount = max(1, widthToUse / columnWidth)
            // Cleared so the count is computed once per request, not on every layout pass.
            needsLayout = false
        }

        super.onLayoutChildren(recycler, state)
    }
}
