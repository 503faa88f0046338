/*
 * Keeps at most one row open. onSwiped records its position in swipedPosition (-1 when none) and
 * asks the subclass for its buttons. onChildDraw draws buttons behind every row dragged left and,
 * for the open row, keeps the drawn ones in buttons, so their areas become the tap targets. The
 * touch listener set by attachToRecyclerView hit-tests those buttons on each finger lift.
 * attachToRecyclerView must run first, since resetSwipe and onSwiped reach the list only through
 * the stored recyclerView.
 */
package swipe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row to the left uncovers the buttons the subclass gives for it (instantiateButtons);
 * a tap on an uncovered button calls its listener with the row's adapter position. Swiping another
 * row, or resetSwipe, closes the open row.
 */
abstract class SwipeButtonsHelper(private val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Set by attachToRecyclerView; until then resetSwipe and onSwiped redraw nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var swipedPosition = -1
    /**
     * Every position ever swiped, each once, in swipe order; resetSwipe removes none.
     */
    private val swipedPositions = ArrayList<Int>()
    private val buttons = ArrayList<SwipeButton>()
    /**
     * 80 dp in pixels: the width of each button when the row is fully open.
     */
    private val buttonWidth = 80 * context.resources.displayMetrics.density

    abstract fun instantiateButtons(viewHolder: RecyclerView.ViewHolder?, buttonsList: MutableList<SwipeButton>?)

    fun getSwipedPositions(): MutableList<Int> = swipedPositions

    @SuppressLint("ClickableViewAccessibility")
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && swipedPosition >= 0) {
                // A lift that hits no button closes the row; a hit runs that button's listener and
                // leaves the row open.
                if (buttons.none { it.onTap(event.x, event.y, swipedPosition) }) resetSwipe()
            }
            // Returning false lets the list and ItemTouchHelper still handle the event.
            false
        }
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    /** Closes the open row, redrawing it in place. */
    fun resetSwipe() {
        val position = swipedPosition
        swipedPosition = -1
        buttons.clear()
        if (position >= 0) recyclerView?.adapter?.notifyItemChanged(position)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Swiping a different row first closes the open one; swiping the same row keeps it open.
        if (swipedPosition != position) resetSwipe()
        swipedPosition = position
        if (!swipedPositions.contains(position)) swipedPositions.add(position)
        buttons.clear()
        instantiateButtons(viewHolder, buttons)
        recyclerView?.invalidate()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.5f

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val rowButtons = ArrayList<SwipeButton>()
            instantiateButtons(viewHolder, rowButtons)
            // E.g. two buttons at density 2 are 160 px each, so the row moves left at most 320 px.
            val maxWidth = -buttonWidth * rowButtons.size
            translationX = maxOf(dX, maxWidth)
            val itemView = viewHolder.itemView
            var right = itemView.right.toFloat()
            // Buttons share the uncovered width equally, laid out from the row's right edge
            // leftward; coerceAtLeast avoids dividing by zero when the subclass gives none.
            val width = -translationX / rowButtons.size.coerceAtLeast(1)
            rowButtons.forEach { button ->
                button.draw(c, RectF(right - width, itemView.top.toFloat(), right, itemView.bottom.toFloat()))
                right -= width
            }
            // Only the open row's drawn buttons become tap targets, since onTap tests the area
            // from the last draw.
            if (viewHolder.bindingAdapterPosition == swipedPosition) {
                buttons.clear()
                buttons.addAll(rowButtons)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    interface SwipeButtonListener {
        fun onClick(position: Int)
    }

    /** One button under a swiped row: a colour, an optional icon and text, and what a tap does. */
    class SwipeButton(
        private val context: Context,
        private val text: String,
        private val bitmap: Bitmap?,
        private val color: Int,
        private val listener: SwipeButtonListener
    ) {
        private var area: RectF? = null

        fun draw(canvas: Canvas, rect: RectF) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            canvas.drawRect(rect, paint)
            bitmap?.let {
                canvas.drawBitmap(it, rect.centerX() - it.width / 2f, rect.centerY() - it.height / 2f, paint)
            }
            if (text.isNotEmpty()) {
                paint.color = android.graphics.Color.WHITE
                paint.textSize = 14 * context.resources.displayMetrics.scaledDensity
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(text, rect.centerX(), rect.bottom - paint.textSize, paint)
            }
            // The last drawn rectangle, in the list's coordinates like the touch event, is what
            // onTap tests against.
            area = rect
        }

        fun onTap(x: Float, y: Float, position: Int): Boolean {
            if (area?.contains(x, y) != true) return false
            listener.onClick(position)
            return true
        }
    }
}
