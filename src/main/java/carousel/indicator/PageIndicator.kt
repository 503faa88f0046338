/*
 * Draws one dot per adapter item of the attached ViewPager2, centred in the view, and repaints
 * when pagerCallback reports a newly selected page. setViewPager binds the indicator to a pager.
 * The attach and detach overrides register and drop that callback, so a detached indicator is not
 * kept on the pager's callback list. The view is sized from the page count, the radius and the
 * gap, all scaled by screen density.
 */
package carousel.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of a ViewPager2, the current page's dot filled.
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var currentPage = 0

    /**
     * At density 2 the radius is 7 px and the gap 16 px, so each page takes a step of 2 × 7 + 16 =
     * 30 px.
     */
    private val radius = 3.5f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF006491.toInt() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66006491 }

    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    /** Follows [pager]'s pages, starting from its current one (or the first when [keepCurrent] is false). */
    fun setViewPager(pager: ViewPager2, keepCurrent: Boolean) {
        // Unregistering first keeps the callback from being added twice when the same pager is set
        // again. It also takes the callback off a previous pager.
        viewPager?.unregisterOnPageChangeCallback(pagerCallback)
        viewPager = pager
        currentPage = if (keepCurrent) pager.currentItem else 0
        pager.registerOnPageChangeCallback(pagerCallback)
        invalidate()
    }

    /** Told when the indicator itself moves to another page. */
    fun setOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pageChangeCallback = callback
    }

    private fun pageCount(): Int = viewPager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Five pages at density 2 give 5 × 30 = 150 px plus padding. The height is one diameter
        // plus one gap, which is 30 px.
        val width = (paddingLeft + paddingRight + pageCount() * (2 * radius + gap)).toInt()
        val height = (paddingTop + paddingBottom + 2 * radius + gap).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = pageCount()
        // With a single page or none, no dots are drawn.
        if (count <= 1) return
        val step = 2 * radius + gap
        // x starts at the first dot's centre. With width 200 and five steps of 30, it is (200 −
        // 150) / 2 + 15 = 40, and the later dots fall at 70, 100, 130 and 160.
        var x = (width - count * step) / 2f + step / 2f
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == currentPage) selectedPaint else paint)
            x += step
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.let {
            // Removing the callback before adding it means that attaching again never registers
            // the callback twice.
            it.unregisterOnPageChangeCallback(pagerCallback)
            it.registerOnPageChangeCallback(pagerCallback)
            // Pages selected while detached were missed, so take the pager's current one.
            currentPage = it.currentItem
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        viewPager?.unregisterOnPageChangeCallback(pagerCallback)
        super.onDetachedFromWindow()
    }
}
