/*
 * Draws its text itself, centered in the view, in two passes: a stroked pass with a drop shadow,
 * then a filled pass on top, which gives the glyphs an outline. onDraw never calls super, and the
 * text color is set transparent. Both private paints start from built-in defaults, XML attributes
 * can override them, and the public setters change them later and redraw. Text size is copied into
 * both paints at construction and again on each setTextSize call.
 */
package com.quavebex.dominos.custom.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.res.styleable.StyleableAttrIds

class OutlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
{
    // Convert dp to px
    private fun Float.dpToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
    )

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, android.R.color.white)
        textSize = this@OutlinedTextView.textSize
    }

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, android.R.color.holo_blue_dark)
        strokeWidth = 2.5f.dpToPx()
        textSize = this@OutlinedTextView.textSize
    }

    /**
     * This block runs after the paint initializers above, so both paints already exist here.
     */
    init
    {
        // Load custom attributes if provided
        if (attrs != null)
        {
            // The indexes 0 to 6 read below are positions in StyleableAttrIds.outlinedTextView, so
            // reordering that array changes which attribute feeds which paint setting.
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttrIds.outlinedTextView,
                defStyleAttr,
                0
            )

            try
            {
                // Each fallback equals the property default, so a missing attribute leaves that
                // setting unchanged.
                outlinePaint.color = typedArray.getColor(
                    0,
                    ContextCompat.getColor(context, android.R.color.holo_blue_dark)
                )
                outlinePaint.strokeWidth = typedArray.getDimension(
                    1,
                    2.5f.dpToPx()
                )
                fillPaint.color = typedArray.getColor(
                    6,
                    ContextCompat.getColor(context, android.R.color.white)
                )
                outlinePaint.setShadowLayer(
                    typedArray.getDimension(
                        5,
                        2f.dpToPx()
                    ),
                    typedArray.getDimension(3, 1f.dpToPx()),
                    typedArray.getDimension(4, 1f.dpToPx()),
                    typedArray.getColor(2, 0x33000000)
                )
            }
            finally
            {
                // Recycling in finally returns the TypedArray even if a read throws.
                typedArray.recycle()
            }
        }
        else
        {
            // Apply shadow defaults
            outlinePaint.setShadowLayer(
                2f.dpToPx(),
                1f.dpToPx(),
                1f.dpToPx(),
                0x33000000
            )
        }

        // Make original text invisible
        setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        // Disable hardware accel for shadows
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas)
    {
        val textToDraw = text.toString()
        val xPos = width / 2f
        // Puts the baseline so the glyph box is centered vertically. For height 100, ascent -30
        // and descent 10: 50 - (-20 / 2) = 60, so the glyphs run from 30 to 70.
        val yPos = (height / 2f) - ((fillPaint.descent() + fillPaint.ascent()) / 2)

        fillPaint.textAlign = Paint.Align.CENTER
        outlinePaint.textAlign = Paint.Align.CENTER

        // The outline is drawn first so the fill covers the inner half of the stroke.
        canvas.drawText(textToDraw, xPos, yPos, outlinePaint)
        canvas.drawText(textToDraw, xPos, yPos, fillPaint)
    }

    // Setters for runtime changes
    fun setOutlineColor(color: Int)
    {
        outlinePaint.color = color
        invalidate()
    }

    fun setOutlineWidth(width: Float)
    {
        // Takes dp and converts it here, while XML dimensions arrive already in pixels. For
        // example, 2 at density 2 gives 4 px.
        outlinePaint.strokeWidth = width.dpToPx()
        invalidate()
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int)
    {
        outlinePaint.setShadowLayer(radius.dpToPx(), dx.dpToPx(), dy.dpToPx(), color)
        invalidate()
    }

    fun setTextFillColor(color: Int)
    {
        fillPaint.color = color
        invalidate()
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        // super treats size as sp, while the textSize getter returns pixels, which is what Paint
        // expects.
        fillPaint.textSize = textSize
        outlinePaint.textSize = textSize
        invalidate()
    }
}
