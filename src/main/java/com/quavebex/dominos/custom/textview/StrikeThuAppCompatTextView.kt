package com.quavebex.dominos.custom.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quavebex.dominos.R
import app.res.styleable.StyleableAttrIds

/**
 * A custom [AppCompatTextView] that supports strike-through text rendering.
 *
 * This view always applies the strike-through text flag when drawn.
 */
class StrikeThuAppCompatTextView : AppCompatTextView
{
    /** Color resource ID parsed from XML attributes. */
    private var styleResId: Int? = null

    /** Cached strike-through color resolved from the color resource. */
    private var strikeColor: Int = 0

    /** Paint object holding the strike-through color and width. */
    private var strikePaint: Paint? = null

    /**
     * Constructor used when creating view programmatically.
     */
    constructor(context: Context) : super(context)
    {
        // No attributes here, so styleResId stays null and textColorPrimary is used.
        initPaint(context)
    }

    /**
     * Constructor used when inflating view from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrIds.strikeThuAppCompatTextView)
        // Index 0 is the first styleable attribute; an absent attribute yields 0 rather than null.
        styleResId = array.getResourceId(0, 0)
        array.recycle()

        initPaint(context)
    }

    /**
     * Constructor with style resource used when inflating view from XML.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrIds.strikeThuAppCompatTextView)
        styleResId = array.getResourceId(0, 0)
        array.recycle()

        initPaint(context)
    }

    /**
     * Initializes the paint for the strike-through line.
     *
     * The line color is resolved from the color resource if provided.
     * The stroke width is defined via `@dimen/line_thickness`.
     *
     * @param context Context used to resolve resources and dimensions.
     */
    private fun initPaint(context: Context)
    {
        strikeColor = ContextCompat.getColor(context, styleResId?.takeIf { it != 0 } ?: R.color.textColorPrimary)
        strikePaint = Paint().apply { color = strikeColor }
        // getDimension returns line_thickness already converted to pixels.
        strikePaint?.apply { strokeWidth = resources.getDimension(R.dimen.line_thickness) }
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        // Set after super.onDraw, so the frame being drawn keeps the previous flags; nothing in
        // this class clears the bit.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
