package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Stacks drawables bottom to top; setInset insets the layer added just before it on every side.
 */
internal class LayerBuilder {
    private val layers = mutableListOf<Drawable>()
    private val insets = mutableListOf<Int>()

    fun addLayer(drawable: Drawable) = apply {
        layers += drawable
        // Every layer starts at inset 0, which keeps the two lists the same length.
        insets += 0
    }

    /**
     * Throws IndexOutOfBoundsException before any addLayer, since the list is still empty.
     */
    fun setInset(inset: Int) = apply { insets[insets.lastIndex] = inset }

    fun build() = LayerDrawable(layers.toTypedArray()).apply {
        insets.forEachIndexed { index, inset -> setLayerInset(index, inset, inset, inset, inset) }
    }
}
