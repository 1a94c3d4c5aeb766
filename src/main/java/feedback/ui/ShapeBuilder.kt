package feedback.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

/**
 * Builds a plain shape: rectangle or oval, fill colour, corner radii, stroke and size. A drawable
 * given through setDrawable is returned as it is. With a pressed colour the result is a state list:
 * pressed, disabled (the pressed alpha colour) and normal.
 */
internal class ShapeBuilder : DrawableBuilder<ShapeBuilder>() {
    private var shape = GradientDrawable.RECTANGLE
    var color: Int = Color.TRANSPARENT
    var pressedColor: Int? = null
    var pressedAlphaColor: Int? = null
    /**
     * Eight values, an x and a y radius for each corner, which is the layout
     * GradientDrawable.cornerRadii expects.
     */
    private var radii = FloatArray(8)
    private var strokeWidth = 0
    private var strokeColor = Color.TRANSPARENT
    /**
     * At -1 the drawable stays unsized; setSize is applied only for zero and above.
     */
    private var size = -1

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun color(color: Int) = apply { this.color = color }

    fun cornerRadius(radius: Int) = insets(radius, radius, radius, radius)

    /**
     * Radii of the top-left, top-right, bottom-right and bottom-left corners.
     */
    fun insets(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        // Each radius is used for both axes; for example, 4, 8, 8, 4 becomes [4,4,8,8,8,8,4,4].
        radii = listOf(topLeft, topRight, bottomRight, bottomLeft)
            .flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
    }

    fun stroke(width: Int, color: Int) = apply {
        strokeWidth = width
        strokeColor = color
    }

    fun size(size: Int) = apply { this.size = size }

    fun build(): Drawable {
        // A drawable given through setDrawable overrides every other setting.
        drawable?.let { return it }
        val normal = shapeOf(color)
        // Without a pressed colour the result is a plain shape, and pressedAlphaColor alone has no
        // effect.
        val pressed = pressedColor ?: return normal
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shapeOf(pressed))
            pressedAlphaColor?.let { addState(intArrayOf(-android.R.attr.state_enabled), shapeOf(it)) }
            // The wildcard goes last because StateListDrawable uses the first state that matches.
            addState(StateSet.WILD_CARD, normal)
        }
    }

    private fun shapeOf(fill: Int) = GradientDrawable().also {
        it.shape = shape
        it.setColor(fill)
        // Corner radii are applied to rectangles only.
        if (shape == GradientDrawable.RECTANGLE) it.cornerRadii = radii
        // A zero or negative width draws no stroke.
        if (strokeWidth > 0) it.setStroke(strokeWidth, strokeColor)
        if (size >= 0) it.setSize(size, size)
    }
}
