/*
 * Drives a score slider made of a SeekBar and eleven number labels: the label nearest the thumb is
 * enlarged, and a neighbour grows in proportion to how far the thumb sits past a multiple of ten.
 * The thumb and track have three looks: iconColor until the first touch, mainColor while tracking,
 * and the error colours after setSelected(true). Only user drags update progress and call the
 * listener; programmatic moves, such as recentring on a thumb swap or snapping to a multiple of
 * ten on release, only redraw the labels. The init block also widens the label row to match the
 * bar once the bar has a width.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import feedback.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import ru.ixrenia.sdk.api.network.entities.Design

class NpsWidget(
    private val layout: LinearLayout,
    private val design: Design,
    private val onNpsChangeListener: ProgressListener
) {
    /**
     * Labels for the values 0 to 10, in order; onProgressChanged compares each list index with the
     * rounded progress.
     */
    var numberViews: List<TextView>
    private val seekBarListener: SeekBar.OnSeekBarChangeListener
    private val iconThumb: Drawable
    private val mainThumb: Drawable
    private val errorThumb: Drawable
    /**
     * Set on the first touch and never cleared in this class; while it is true and selected is
     * false, the labels near the thumb get the highlight colours.
     */
    private var tracking = false
    /**
     * Error state: setSelected(true) turns it on; it suppresses the highlight colours and is
     * cleared when the first drag starts.
     */
    private var selected = false
    private val seekBar: SeekBar
    /**
     * Last value the user picked, which is progress divided by ten and rounded half up; null until
     * the first user drag.
     */
    var progress: Int? = null

    /**
     * Stacks four layers: a translucent topColor shape with rounded corners, a solid topColor
     * shape, a leftColor shape, and the ic_nps_thumb icon tinted with arrowsColor; each of the
     * last three is followed by setInset with its own padding dimension.
     */
    private fun createArrowDrawable(topColor: Int, leftColor: Int, arrowsColor: Int): Drawable {
        val drawable = ContextCompat.getDrawable(layout.context, R.drawable.ic_nps_thumb)!!
        val whiteDrawable = LayerBuilder()
            .addLayer(
                ShapeBuilder()
                    .color(
                        ColorUtils.setAlphaComponent(
                            topColor,
                            layout.resources.getInteger(R.integer.cycle_widget_opacity_percent)
                        )
                    )
                    .cornerRadius(layout.resources.getDimensionPixelSize(R.dimen.cycle_widget_nps_thumb_stroke_width))
                    .build()
            )
            .addLayer(
                ShapeBuilder()
                    .color(topColor)
                    .build()
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.cycle_widget_nps_thumb_layer_padding_bottom))
            .addLayer(
                ShapeBuilder()
                    .color(leftColor)
                    .build()
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.cycle_widget_nps_thumb_icon_padding_bottom))
            .addLayer(
                ShapeBuilder()
                    .setDrawable(DrawableCompat.wrap(drawable).also {
                        // The tint goes on the original drawable, the wrapped one is used as the layer
                        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(arrowsColor))
                    })
                    .build()
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.cycle_widget_nps_thumb_arrows_padding_bottom))
            .build()
        return whiteDrawable
    }

    /**
     * Callers pass colours that already carry the opacity from cycle_widget_opacity_percent.
     */
    private fun tintProgress(color: Int) {
        DrawableCompat.setTintList(
            DrawableCompat.wrap(seekBar.progressDrawable),
            ColorStateList.valueOf(color)
        )
    }

    /**
     * Setting progress to 0 before max/2 forces a change, so onProgressChanged runs and redraws
     * the labels for the centred thumb even when progress was already max/2; fromUser is false, so
     * neither progress nor the listener is updated.
     */
    fun setThumbDrawable(drawable: Drawable) {
        seekBar.thumb = drawable
        seekBar.thumbOffset = 0
        seekBar.progress = 0
        seekBar.progress = seekBar.max / 2
    }

    /**
     * true switches to the error thumb and track; false restores the main look only if the error
     * state was on, so repeated false calls do nothing. Both branches recentre the thumb through
     * setThumbDrawable.
     */
    fun setSelected(selected: Boolean) {
        if (selected) {
            this.selected = selected
            setThumbDrawable(errorThumb)
            tintProgress(ColorUtils.setAlphaComponent(design.errorColorPrimary.intValue, layout.resources.getInteger(R.integer.cycle_widget_opacity_percent)))
        } else if (this.selected) {
            this.selected = selected
            setThumbDrawable(mainThumb)
            tintProgress(ColorUtils.setAlphaComponent(design.mainColor.intValue, layout.resources.getInteger(R.integer.cycle_widget_opacity_percent)))
        }
    }

    init {
        numberViews = listOf<TextView>(
            layout.findViewById(R.id.uxFormNpsWidgetZeroTv),
            layout.findViewById(R.id.uxFormNpsWidgetOneTv),
            layout.findViewById(R.id.uxFormNpsWidgetTwoTv),
            layout.findViewById(R.id.uxFormNpsWidgetThreeTv),
            layout.findViewById(R.id.uxFormNpsWidgetFourTv),
            layout.findViewById(R.id.uxFormNpsWidgetFiveTv),
            layout.findViewById(R.id.uxFormNpsWidgetSixTv),
            layout.findViewById(R.id.uxFormNpsWidgetSevenTv),
            layout.findViewById(R.id.uxFormNpsWidgetEightTv),
            layout.findViewById(R.id.uxFormNpsWidgetNineTv),
            layout.findViewById(R.id.uxFormNpsWidgetTenTv)
        )
        seekBar = layout.findViewById<SeekBar>(R.id.uxFormNpsWidgetSeekBar)
        seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            // Base text size in dp: a pixel dimension divided by the system display density.
            private val dpOffset: Float =
                layout.resources.getDimensionPixelOffset(R.dimen.cycle_widget_nps_number_enlarge_offset) /
                    Resources.getSystem().displayMetrics.density

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Zero padding to three digits keeps the units digit at index 2 even for small
                // values, e.g. 7 gives "007".
                val progressString = String.format("%03d", progress)
                // Progress divided by ten and rounded half up: 47 becomes "047", then 4.7, then 5;
                // 44 becomes 4 and 45 becomes 5.
                val prettyProgress = progressString
                    .toBigDecimal()
                    .movePointLeft(1)
                    .setScale(0, RoundingMode.HALF_UP)
                    .toInt()
                // Units digit, which is how far the thumb sits past the lower multiple of ten;
                // leftRightZero is its distance to the next multiple of ten. For 47 these are 7
                // and 3; for 40 they are 0 and 10.
                val rightZero = Character.getNumericValue(progressString[2])
                val leftRightZero = abs(rightZero - 10)
                numberViews.forEachIndexed { index, textView ->
                    when {
                        // The nearest label grows by the larger distance: 47 gives label 5 a size
                        // of dpOffset + 7, and 40 gives label 4 a size of dpOffset + 10.
                        prettyProgress == index -> {
                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dpOffset + if (rightZero > leftRightZero) rightZero else leftRightZero
                            )
                            if (tracking && !selected) {
                                textView.setTextColor(design.mainColor.intValue)
                            } else {
                                textView.setTextColor(design.text03Color.intValue)
                            }
                        }
                        // Label below: if the thumb rounded up (47) it gets dpOffset + 3; on an
                        // exact multiple of ten it returns to dpOffset; otherwise, e.g. at 45, its
                        // size stays as it was.
                        prettyProgress - 1 == index -> {
                            if (rightZero > leftRightZero) {
                                textView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    dpOffset + leftRightZero.toFloat()
                                )
                            } else if (rightZero == 0) {
                                textView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    dpOffset
                                )
                            }
                            if (tracking && !selected) {
                                textView.setTextColor(design.text02Color.intValue)
                            } else {
                                textView.setTextColor(design.text03Color.intValue)
                            }
                        }
                        // Label above grows only when the thumb rounded down: 42 gives label 5 a
                        // size of dpOffset + 2, and 40 gives it dpOffset + 0.
                        prettyProgress + 1 == index -> {
                            if (rightZero < leftRightZero) {
                                textView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    dpOffset + rightZero.toFloat()
                                )
                            }
                            if (tracking && !selected) {
                                textView.setTextColor(design.text02Color.intValue)
                            } else {
                                textView.setTextColor(design.text03Color.intValue)
                            }
                        }
                        else -> {
                            // Every other label returns to the base size and colour, which clears
                            // enlargements left from earlier positions.
                            textView.setTextColor(design.text03Color.intValue)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpOffset)
                        }
                    }
                }
                // Only drags report a value; the recentring in setThumbDrawable and the snap on
                // release arrive with fromUser false.
                if (fromUser) {
                    this@NpsWidget.progress = prettyProgress
                    onNpsChangeListener.onProgress(prettyProgress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Only the first touch switches to the main thumb and track tint and clears the
                // error state; the swap also recentres the thumb.
                if (!tracking) {
                    tracking = true
                    selected = false
                    setThumbDrawable(mainThumb)
                    tintProgress(
                        ColorUtils.setAlphaComponent(
                            design.mainColor.intValue,
                            layout.resources.getInteger(
                                R.integer.cycle_widget_opacity_percent
                            )
                        )
                    )
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Snaps to the nearest multiple of ten: divide keeps scale 0, so with HALF_UP 47
                // becomes 5 and then 50, the same value the drag already reported.
                seekBar.progress = seekBar
                    .progress
                    .toBigDecimal()
                    .divide(BigDecimal.TEN, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.TEN)
                    .toInt()
            }
        }
        seekBar.setOnSeekBarChangeListener(seekBarListener)
        // The three thumbs differ only in their outer colour: iconColor for the untouched look,
        // mainColor while tracking and errorColorPrimary for the error state.
        iconThumb = createArrowDrawable(
            design.iconColor.intValue,
            design.controlIconColor.intValue,
            design.iconColor.intValue
        )
        mainThumb = createArrowDrawable(
            design.mainColor.intValue,
            design.controlIconColor.intValue,
            design.iconColor.intValue
        )
        errorThumb = createArrowDrawable(
            design.errorColorPrimary.intValue,
            design.controlIconColor.intValue,
            design.iconColor.intValue
        )
        // Starts in the untouched look; this also centres the thumb.
        setThumbDrawable(iconThumb)
        tintProgress(
            ColorUtils.setAlphaComponent(
                design.iconColor.intValue,
                layout.resources.getInteger(
                    R.integer.cycle_widget_opacity_percent
                )
            )
        )
        // The bar's width is needed below, so if the bar is not laid out yet, the sizing waits for
        // the next layout pass.
        if (!ViewCompat.isLaidOut(seekBar) || seekBar.isLayoutRequested) {
            seekBar .addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so that the sizing runs only once.
                    view.removeOnLayoutChangeListener(this)
                    val layoutParams = layout.findViewById<LinearLayout>(R.id.uxFormNpsWidgetPositionLayout).layoutParams
                    if (layoutParams != null) {
                        // Bar width minus the thumb stroke, plus a tenth: a 1000 px bar with a 20
                        // px stroke gives 980 + 98 = 1078 px. The cast requires the position
                        // layout to sit inside a ConstraintLayout.
                        val width = seekBar.width - layout.resources.getDimensionPixelSize(R.dimen.cycle_widget_nps_thumb_stroke_width)
                        val enlargedWidth = width + width / 10
                        (layoutParams as ConstraintLayout.LayoutParams).width = enlargedWidth
                        layout.findViewById<LinearLayout>(R.id.uxFormNpsWidgetPositionLayout)
                            .layoutParams = layoutParams
                        // The label row is made visible only after its width is set.
                        layout.findViewById<LinearLayout>(R.id.uxFormNpsWidgetPositionLayout)
                            .visibility = View.VISIBLE
                    }
                }
            })
        } else {
            // Already laid out: the same sizing as in the layout listener, applied at once.
            val layoutParams = layout.findViewById<LinearLayout>(R.id.uxFormNpsWidgetPositionLayout).layoutParams
            if (layoutParams != null) {
                val width = seekBar.width - layout.resources.getDimensionPixelSize(R.dimen.cycle_widget_nps_thumb_stroke_width)
                val enlargedWidth = width + width / 10
                (layoutParams as ConstraintLayout.LayoutParams).width = enlargedWidth
                layout.findViewById<LinearLayout>(R.id.uxFormNpsWidgetPositionLayout)
                    .layoutParams = layoutParams
                layout.findViewById<LinearLayout>(R.id.uxFormNpsWidgetPositionLayout)
                    .visibility = View.VISIBLE
            }
        }
    }
}
