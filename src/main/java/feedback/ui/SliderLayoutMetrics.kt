/*
 * Derives slider geometry from a label's measured width after setting its text to the item count;
 * the lazy values freeze on first read, so they must be read only after the label and layout are
 * measured.
 */
package feedback.ui

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import feedback.R
import kotlin.math.abs
import kotlin.math.min
import ru.ixrenia.sdk.api.network.entities.Design

internal class SliderLayoutMetrics(
    val textView: TextView,
    val itemCount: Int,
    val layout: View,
    val design: Design
) {
    val offsetDp = layout.resources.getDimensionPixelOffset(R.dimen.sliderOffset) / Resources.getSystem().displayMetrics.density
    /**
     * e.g. itemWidth 40 and 5 items give totalWidth 160, contentWidth 200 and a range of 160..200.
     */
    val range by lazy { totalWidth.rangeTo(contentWidth) }
    private val totalWidth by lazy { itemWidth * (itemCount - 1) }

    val centerOffset by lazy { totalWidth + itemWidth / 2 - scrollOffsetFor(totalWidth + itemWidth / 2) }
    private val contentWidth by lazy { itemWidth * itemCount }
    private val itemWidth by lazy { textView.measuredWidth }

    init {
        textView.setText(itemCount.toString())
    }

    fun scrollOffsetFor(i: Int): Int {
        val maxOffsetPx = layout.resources.getDimensionPixelSize(R.dimen.sliderMaxOffset)
        val maxOffsetDp = min(itemWidth, maxOffsetPx) / 1.75
        // Both branches return the negated offset, e.g. itemWidth 70, sliderMaxOffset 35 px and a
        // 400 px layout give max 20; i=100 returns 10, i=200 returns 0, i=300 returns -10.
        val offsetDp = maxOffsetDp * ((i.toFloat() / (layout.measuredWidth / 2)) - 1)
        return (if (offsetDp < 0) abs(offsetDp) else -offsetDp).toInt()
    }
}
