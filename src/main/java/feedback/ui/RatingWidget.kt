/*
 * Drives a rating slider: a SeekBar whose max is a pixel width, with one text label per rating
 * position inflated under it. Construction builds three thumb drawables, inflates the labels into
 * ratingItems, then sizes the bar, either at once or after its first layout, and only then
 * attaches seekBarListener. While dragging, onProgressChanged enlarges the label whose range holds
 * the progress and reports that label's position to ratingListener. On release the thumb snaps to
 * that label's centre. setSelectedState switches the thumb and tint between error and main
 * colours, and the touching and selected flags decide when a progress change counts as a rating.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import ru.ixrenia.sdk.api.network.entities.Design
import kotlin.math.abs

internal class RatingWidget(
    private val layout: LinearLayout,
    private val design: Design,
    private val ratingListener: RatingChangeListener,
    private val ratingCount: Int,
) {
    /**
     * Becomes true on the first drag and is never reset in this class; until then progress changes
     * only restyle labels and report no rating.
     */
    var touching = false
    /**
     * True while the error state from setSelectedState(true) holds; cleared by
     * setSelectedState(false) and by every drag start. While it is true, no rating is reported.
     */
    var selected = false
    /**
     * Position (1-based) of the last rating sent to ratingListener; null until one is sent.
     */
    var lastRating: Int? = null

    /**
     * Neutral thumb shown until the first touch; mainThumb takes over when dragging starts and
     * errorThumb in the error state.
     */
    private val defaultThumb: Drawable = createThumb(
        design.iconColor.intValue, design.controlIconColor.intValue, design.iconColor.intValue
    )
    private val mainThumb: Drawable = createThumb(
        design.mainColor.intValue,
        design.controlIconColor.intValue,
        design.iconColor.intValue
    )
    private val errorThumb: Drawable = createThumb(
        design.errorColorPrimary.intValue,
        design.controlIconColor.intValue,
        design.iconColor.intValue
    )
    /**
     * One entry per inflated label, in position order; filled in init before the listener is
     * attached.
     */
    private val ratingItems: MutableList<SliderLayoutMetrics> = mutableListOf()

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Every item is visited on each change, so labels outside the progress are reset to
            // base size and text03Color every time.
            ratingItems.forEachIndexed { _, item ->
                var updated = false
                when {
                    // scrollOffsetFor adjusts the raw progress before the range test, and the same
                    // adjusted value drives the text size below.
                    progress + item.scrollOffsetFor(progress) in item.range -> {
                        val equalItemStep =
                            (item.range.last - item.range.first) / 2
                        // For a range 0..200 these are 100 and 10. Adjusted progress 100 gives
                        // offsetDp + |0 - 10| = offsetDp + 10, progress 150 gives offsetDp + |5 -
                        // 10| = offsetDp + 5, and progress 200 gives offsetDp. The divisions are
                        // integer, so sizes step in whole dp.
                        val itemProgressPerRate =
                            (item.range.last - item.range.first) / 20
                        // Текст крупнее всего в центре диапазона элемента и уменьшается к его краям.
                        item.textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (item.offsetDp +
                                    abs(
                                        abs(((progress + item.scrollOffsetFor(progress))
                                                - item.range.first - equalItemStep) / itemProgressPerRate
                                        ) - 10
                                    )
                                    ).toFloat()
                        )
                        when {
                            // Only a drag outside the error state colours the label and reports
                            // it; otherwise the in-range label keeps text03Color while its size
                            // still changes.
                            touching && !selected -> {
                                item.textView.setTextColor(item.design.mainColor.intValue)
                                updated = true
                            }
                            else -> {
                                item.textView.setTextColor(item.design.text03Color.intValue)
                            }
                        }
                    }
                    else -> {
                        item.textView.setTextColor(item.design.text03Color.intValue)
                        item.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.offsetDp.toFloat())
                    }
                }
                // A rating is reported on every progress change inside a label's range, so
                // ratingListener can receive the same position many times during one drag.
                if (updated) {
                    ratingListener.onRatingChanged(item.itemCount)
                    lastRating = item.itemCount
                }
            }
        }

        // Starting a drag always clears the error state. The thumb and tint switch to the main
        // colour on the first touch and on a touch in the error state, before touching and
        // selected change, so the thumb's reset reports no rating.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (touching.not() || selected) {
                setThumbDrawable(mainThumb)
                setProgressTint(
                    ColorUtils.setAlphaComponent(
                        design.mainColor.intValue,
                        layout.resources.getInteger(R.integer.lighter_progress_multiplier),
                    ),
                )
            }
            selected = false
            touching = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Snaps to the centre of the label under the released thumb; a release outside every
            // range leaves the progress where it is.
            val trackingItem =
                ratingItems.find { item ->
                    seekBar.progress + item.scrollOffsetFor(seekBar.progress) in item.range
                }
            if (trackingItem != null) {
                seekBar.progress = trackingItem.centerOffset
            } else {
                seekBar.progress = seekBar.progress
            }
        }
    }

    /**
     * Looked up again on each access rather than cached.
     */
    private val seekBar: SeekBar
        get() = layout.findViewById(R.id.ratingSeekBar)

    init {
        var lastItem: View? = null
        // These thumb resets happen before seekBarListener is attached, so they restyle no label
        // and report nothing.
        setThumbDrawable(defaultThumb)
        setProgressTint(
            ColorUtils.setAlphaComponent(
                design.iconColor.intValue,
                layout.resources.getInteger(R.integer.lighter_progress_multiplier)
            )
        )
        (1..ratingCount).forEach { position ->
            val parent: LinearLayout = layout.findViewById(R.id.uxFormRatingWidgetPositionLayout)
            // Inflating with attachToRoot true returns the parent, so the new label is taken as
            // the parent's last child.
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rating_text, parent, true)
            val textView: AppCompatTextView? = parent.getChildAt(parent.childCount - 1) as AppCompatTextView?
            textView?.let {
                lastItem = textView  // запоминаем элемент для измерения ширины.
                it.setTextColor(design.text03Color.intValue)
                // Positions are 1-based: the first label reports rating 1.
                ratingItems.add(
                    SliderLayoutMetrics(
                        textView = it,
                        itemCount = position,
                        layout = parent,
                        design = design
                    )
                )
            }
        }
        // Widths are only valid after layout, so sizing runs now if the bar is already laid out;
        // otherwise it runs once, on the bar's first layout change.
        if (ViewCompat.isLaidOut(seekBar) && !seekBar.isLayoutRequested) {
            val layoutParams: ViewGroup.LayoutParams? =
                layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).layoutParams
            layoutParams?.let { params ->
                val lastItemWidth = lastItem?.measuredWidth ?: Int.MAX_VALUE
                val minWidth =
                    layout.resources.getDimensionPixelSize(R.dimen.control_thumb_size)
                // When labels are narrower than the thumb, the layout is widened by one extra
                // share of the free space. Example: a 600 px bar, a 48 px thumb and 5 positions
                // give free space 552, a share of 138 and a width of 690.
                val desiredSeekBarMax = if (lastItemWidth < minWidth) {
                    // Недостаточно места, рассчитываем ширину слайдера с дополнительным смещением.
                    val freeSpace = seekBar.width - layout.resources.getDimensionPixelSize(
                        R.dimen.control_thumb_size
                    )
                    val additionalOffset = freeSpace / (ratingCount - 1)
                    val totalRequiredWidth = freeSpace + additionalOffset
                    (params as ConstraintLayout.LayoutParams).width = totalRequiredWidth
                    params.width
                } else {
                    // Достаточно места, используем фактическую ширину.
                    layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).measuredWidth
                }
                // max is set to a width in pixels, and progress starts at its middle.
                seekBar.max = desiredSeekBarMax
                seekBar.progress = seekBar.max / 2
                // The listener is attached only after max and the centred progress are set, so
                // this setup reports no rating.
                seekBar.setOnSeekBarChangeListener(seekBarListener)
                layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).weightSum =
                    ratingCount.toFloat()
                layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).layoutParams = params
                // The positions layout becomes visible only after it has been sized and weighted
                // by ratingCount.
                layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).visibility = View.VISIBLE
            }
        } else {
            // Если ширина еще не определена, ожидаем завершения подготовки интерфейса.
            seekBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the sizing runs once rather than on every later layout
                    // pass.
                    view.removeOnLayoutChangeListener(this)
                    val layoutParams: ViewGroup.LayoutParams? =
                        layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout)
                            .layoutParams
                    layoutParams?.let { params ->
                        val lastItemWidth = lastItem?.measuredWidth ?: Int.MAX_VALUE
                        val minWidth =
                            layout.resources.getDimensionPixelSize(R.dimen.control_thumb_size)
                        // Same sizing as the already-laid-out branch; change the two together.
                        if (lastItemWidth < minWidth) {
                            // Расчет ширины слайдера при условии недостаточного заполнения.
                            val freeSpace =
                                seekBar.width - layout.resources.getDimensionPixelSize(R.dimen.control_thumb_size)
                            val additionalOffset = freeSpace / (ratingCount - 1)
                            val totalRequiredWidth = freeSpace + additionalOffset
                            (params as ConstraintLayout.LayoutParams).width = totalRequiredWidth
                            seekBar.max = params.width
                        } else {
                            // Настройка стандартной ширины слайдера.
                            seekBar.max =
                                layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).measuredWidth
                        }
                        seekBar.progress = seekBar.max / 2
                        seekBar.setOnSeekBarChangeListener(seekBarListener)
                        layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).weightSum =
                            ratingCount.toFloat()
                        layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).layoutParams = params
                        layout.findViewById<LinearLayout>(R.id.uxFormRatingWidgetPositionLayout).visibility =
                            View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Builds a four-layer thumb: a translucent fillColor halo at thumb size, a fillColor disc, a
     * strokeColor disc and the centre icon tinted iconColor, with a dimension-resource inset
     * chained after each of the last three layers. The !! throws if the icon resource cannot be
     * loaded.
     */
    private fun createThumb(fillColor: Int, strokeColor: Int, iconColor: Int): Drawable {
        val icon =
            ContextCompat.getDrawable(
                layout.context,
                R.drawable.ic_slider_thumb_center
            )!!
        return LayerBuilder()
            .addLayer(
                ShapeBuilder()
                    .oval()
                    .color(
                        ColorUtils.setAlphaComponent(
                            fillColor,
                            layout.resources.getInteger(R.integer.lighter_progress_multiplier)
                        )
                    )
                    .size(layout.resources.getDimensionPixelSize(R.dimen.control_thumb_size))
                    .build()
            )
            .addLayer(ShapeBuilder().oval().color(fillColor).build())
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.control_style_4),)
            .addLayer(ShapeBuilder().oval().color(strokeColor).build())
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.control_style_3),)
            .addLayer(
                ShapeBuilder()
                    .setDrawable(
                        DrawableCompat.wrap(icon).also {
                            DrawableCompat.setTintList(icon, ColorStateList.valueOf(iconColor))
                        },
                    )
                    .build(),
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.control_style_2),)
            .build()
    }

    /**
     * Tints the bar's progress drawable with a single colour. Callers make that colour translucent
     * with setAlphaComponent, which throws unless lighter_progress_multiplier lies within 0..255.
     */
    private fun setProgressTint(color: Int) {
        DrawableCompat.setTintList(
            DrawableCompat.wrap(seekBar.progressDrawable),
            ColorStateList.valueOf(color),
        )
    }

    /**
     * Every thumb swap re-centres the bar and discards the user's position. Setting 0 first makes
     * max / 2 a real change, so seekBarListener refreshes the labels even when the thumb was
     * already centred.
     */
    private fun setThumbDrawable(thumbDrawable: Drawable) {
        seekBar.thumb = thumbDrawable
        seekBar.thumbOffset = 0
        seekBar.progress = 0
        seekBar.progress = seekBar.max / 2
    }

    /**
     * true enters the error state; false leaves it only if it was set and does nothing otherwise.
     */
    fun setSelectedState(state: Boolean) {
        when {
            state -> {
                // selected is set before the thumb reset, so the reset reports no rating.
                selected = state
                setThumbDrawable(errorThumb)
                setProgressTint(
                    ColorUtils.setAlphaComponent(
                        design.errorColorPrimary.intValue,
                        layout.resources.getInteger(R.integer.lighter_progress_multiplier),
                    ),
                )
            }
            selected -> {
                // The thumb is reset while selected still holds, so the reset reports no rating.
                setThumbDrawable(mainThumb)
                setProgressTint(
                    ColorUtils.setAlphaComponent(
                        design.mainColor.intValue,
                        layout.resources.getInteger(R.integer.lighter_progress_multiplier),
                    ),
                )
                selected = state
            }
        }
    }
}
