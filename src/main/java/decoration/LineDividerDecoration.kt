/*
 * Reserves and paints a horizontal divider under RecyclerView rows. getItemOffsets pushes each
 * qualifying row's bottom edge down, and onDraw fills that gap in the same rows. Both apply the
 * same position test, so the gaps and the lines fall on the same rows.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of [color], [heightDp] dp thick, below every row but the last.
 */
class LineDividerDecoration(context: Context, @ColorInt color: Int, heightDp: Float) : RecyclerView.ItemDecoration() {

    /**
     * Converted once from dp to pixels; for example, 0.5dp at density 3 gives 1.5px.
     */
    private val height: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.resources.displayMetrics)

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With itemCount 5, last is 4, so rows 0 to 3 get the gap; with no adapter, last is -1 and
        // no row qualifies.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            // Rounded up, so 1.5px reserves 2px and the drawn line fits inside the gap.
            outRect.bottom = kotlin.math.ceil(height).toInt()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips views without an adapter position, such as ones being removed.
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            val top = child.bottom.toFloat()
            canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
