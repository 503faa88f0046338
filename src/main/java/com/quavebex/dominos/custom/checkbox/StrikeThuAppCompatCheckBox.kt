package com.quavebex.dominos.custom.checkbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.quavebex.dominos.R
import app.res.styleable.StyleableAttrIds

/**
 * A custom [AppCompatCheckBox] that supports strike-through text rendering.
 *
 * This view applies the strike-through text flag if [shouldStrikeThrough] is set to true.
 */
class StrikeThuAppCompatCheckBox : AppCompatCheckBox {

    /** Color resource ID parsed from XML attributes. */
    private var styleResId: Int? = null

    /** Cached strike-through color resolved from the color resource. */
    private var strokeColor: Int= 0

    /** Paint object holding the strike-through color and width. */
    private var strokePaint: Paint? = null

    /**
     * Flag indicating whether the strike-through effect should be applied.
     * Toggling this value automatically triggers a view redraw.
     */
    var shouldStrikeThrough: Boolean = false
        set(value)
        {
            field = value
            // Redraw so onDraw reapplies the flag for the new value.
            invalidate()
        }

    /**
     * Constructor used when creating view programmatically.
     */
    constructor(context: Context) : super(context)
    {
        initPaint(context)
    }

    /**
     * Constructor used when inflating view from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrIds.strikeThuAppCompatCheckBox)
        // Index 0 is the first attribute of the styleable array; when that attribute is absent
        // this returns 0, not null.
        styleResId = array.getResourceId(0, 0)
        array.recycle()

        initPaint(context)
    }

    /**
     * Constructor with style resource used when inflating view from XML.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrIds.strikeThuAppCompatCheckBox)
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
        // styleResId is null with the one-argument constructor and 0 when the attribute is absent;
        // both fall back to textColorPrimary.
        strokeColor = ContextCompat.getColor(context, styleResId?.takeIf { it != 0 } ?: R.color.textColorPrimary)
        strokePaint = Paint().apply { color = strokeColor }
        // getDimension returns line_thickness already converted to pixels.
        strokePaint?.apply { strokeWidth = resources.getDimension(R.dimen.line_thickness) }
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)

        // The flag changes after super.onDraw, so the frame being drawn still uses the previous
        // flags.
        if (shouldStrikeThrough)
        {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        else
        {
            // Clears only the strike-through bit; other paint flags keep their values.
            paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
