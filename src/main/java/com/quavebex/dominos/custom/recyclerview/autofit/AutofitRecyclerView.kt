package com.quavebex.dominos.custom.recyclerview.autofit

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A RecyclerView that adjusts the number of columns based on the item count
 * when a column width is configured.
 *
 * This custom RecyclerView uses a [CenteredGridLayoutManager] that
 * pads the grid horizontally when the columns are narrower than the view.
 *
 * The column width can be set via the `android:columnWidth` attribute in XML.
 */
class AutofitRecyclerView : RecyclerView
{
    /**
     * The width of each column in pixels.
     * If set to -1, no automatic column calculation will be applied.
     */
    private var columnWidth: Int = -1

    /** The layout manager for the RecyclerView. */
    private var gridLayoutManager: GridLayoutManager? = null

    constructor(context: Context) : super(context)
    {
        initLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {
        initLayout(context, attrs)
    }

    /**
     * Initializes the layout manager and parses the `android:columnWidth` attribute.
     *
     * @param context Context used to retrieve resources.
     * @param attrs XML attributes passed when the view is inflated.
     */
    private fun initLayout(context: Context, attrs: AttributeSet?)
    {
        attrs?.let {
            val attrsArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
            // Stays -1 when the attribute is missing or attrs is null, which turns off span
            // changes in onMeasure.
            columnWidth = attrsArray.getDimensionPixelSize(0, -1)
            attrsArray.recycle()
        }

        gridLayoutManager = CenteredGridLayoutManager(this.context, spanCount = 1)
        setLayoutManager(gridLayoutManager)
    }

    /**
     * Overridden onMeasure to set the number of columns
     * based on the item count.
     *
     * @param widthSpec Width specification of the RecyclerView.
     * @param heightSpec Height specification of the RecyclerView.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int)
    {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0)
        {
            // The column width only enables this; the count follows the items: 0 or 1 gives 1, 2
            // gives 2, 3 gives 3, more than 3 gives 4.
            val spanCount: Int = when
            {
                (adapter?.itemCount ?: 0) > 3 -> 4
                (adapter?.itemCount ?: 0) <= 2 && (adapter?.itemCount ?: 0) > 1 -> 2
                (adapter?.itemCount ?: 0) > 2 -> 3
                else -> 1
            }

            gridLayoutManager?.spanCount = spanCount
        }
    }

    /**
     * Custom GridLayoutManager that centers items horizontally
     * when the columns take less than the view's width.
     *
     * @param context The context used to create the layout manager.
     * @param spanCount The number of columns in the grid.
     */
    inner class CenteredGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
    {
        /**
         * Overrides the default left padding to center items horizontally
         * when the columns are narrower than the view.
         */
        override fun getPaddingLeft(): Int
        {
            // columnWidth and measuredWidth resolve to the enclosing AutofitRecyclerView, not the
            // layout manager.
            val gridWidth = columnWidth * spanCount
            if (columnWidth > 0 && gridWidth < measuredWidth)
            {
                // Half of the spare width goes to each side. Example: width 1000, column 200,
                // 4 spans make a grid of 800, so each side gets 100.
                return ((measuredWidth - gridWidth) / 2F).roundToInt()
            }

            return super.getPaddingLeft()
        }

        /**
         * Overrides the default right padding to mirror the left padding.
         */
        override fun getPaddingRight(): Int
        {
            // Reads paddingLeft through the override above, so both sides get the same value.
            return paddingLeft
        }
    }
}
