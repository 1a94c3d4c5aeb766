/*
 * Styles one radio option row from a Design and keeps its look in step with its checked state. The
 * icons and backgrounds for each state are built once at construction, from design colours and
 * resource dimensions. The init block sets the label and the unchecked look. It then registers a
 * checked-change listener that swaps between the two looks and tells the group listener whenever
 * this option loses its check.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import feedback.R
import ru.serebryakovas.exradiolayout.widget.CheckableLayout
import ru.serebryakovas.exradiolayout.widget.RadioFrameLayout
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Option

class RadioOptionBinder internal constructor(
    val layout: RadioFrameLayout,
    val option: Option,
    private val design: Design,
    private val groupChangeListener: OnGroupChangeListener
) {

    private val root: ConstraintLayout = layout.findViewById(R.id.RadioButtonLayout)
    private val icon: ImageView = layout.findViewById(R.id.RadioButtonIcon)
    private val label: TextView = layout.findViewById(R.id.RadioButtonText)

    /**
     * Unchecked icon: the outer oval is the main colour with its alpha replaced by Int.zero, the
     * middle oval is the icon colour and the inner oval is the control background colour.
     */
    private val iconUnchecked = createIconDrawable(
        ColorUtils.setAlphaComponent(design.mainColor.intValue, Int.zero),
        design.iconColor.intValue,
        design.controlBgColor.intValue
    )

    /**
     * Checked icon: the outer oval is the main colour at the radio_disabled_alpha resource value,
     * which setAlphaComponent requires to be 0–255 or it throws. The middle oval is the main
     * colour and the inner oval the control icon colour.
     */
    private val iconChecked = createIconDrawable(
        ColorUtils.setAlphaComponent(
            design.mainColor.intValue,
            layout.resources.getInteger(R.integer.radio_disabled_alpha)
        ),
        design.mainColor.intValue,
        design.controlIconColor.intValue
    )

    /**
     * Fill and stroke share one colour in the normal and active backgrounds, so the border does
     * not stand out. Only backgroundError strokes with a different colour, errorColorSecondary.
     */
    private val backgroundNormal = createBackground(
        design.controlBgColor.intValue,
        design.controlBgColor.intValue
    )

    private val backgroundActive = createBackground(
        design.controlBgColorActive.intValue,
        design.controlBgColorActive.intValue
    )

    private val backgroundError = createBackground(
        design.controlBgColor.intValue,
        design.errorColorSecondary.intValue
    )

    init {

        label.text = option.value

        applyColors()

        layout.setOnCheckedChangeListener(object : CheckableLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(checkable: CheckableLayout, checked: Boolean) {

                updateState(checked)

                // Only unchecking notifies the group, so when the selection moves from one option
                // to another the group hears it once, from the option that lost its check.
                // Checking an option when none was checked sends no notification.
                if (!checked) {
                    groupChangeListener.onGroupChanged()
                }
            }
        })
    }

    private fun createBackground(
        fillColor: Int,
        strokeColor: Int
    ): Drawable {

        return ShapeBuilder()
            .rectangle()
            .color(fillColor)
            .cornerRadius(
                layout.resources.getDimensionPixelSize(R.dimen.radio_corner_radius)
            )
            .stroke(
                width = layout.resources.getDimensionPixelSize(R.dimen.radio_stroke_width),
                color = strokeColor
            )
            .build()
    }

    private fun createIconDrawable(
        outerColor: Int,
        middleColor: Int,
        innerColor: Int
    ): Drawable {

        // Three ovals are stacked from outer to inner. Only the outer one gets an explicit size,
        // radio_icon_size; the middle and inner layers are followed by setInset calls with
        // radio_icon_inset and radio_icon_inset_bottom.
        return LayerBuilder()
            .addLayer(
                ShapeBuilder()
                    .oval()
                    .color(outerColor)
                    .size(
                        layout.resources.getDimensionPixelSize(R.dimen.radio_icon_size)
                    )
                    .build()
            )
            .addLayer(
                ShapeBuilder()
                    .oval()
                    .color(middleColor)
                    .build()
            )
            .setInset(
                layout.resources.getDimensionPixelSize(R.dimen.radio_icon_inset)
            )
            .addLayer(
                ShapeBuilder()
                    .oval()
                    .color(innerColor)
                    .build()
            )
            .setInset(
                layout.resources.getDimensionPixelSize(R.dimen.radio_icon_inset_bottom)
            )
            .build()
    }

    /**
     * Sets the unchecked look. It runs at construction and again from updateState on every
     * uncheck, so both paths share one definition.
     */
    private fun applyColors() {
        label.setTextColor(design.text02Color.intValue)
        icon.setImageDrawable(iconUnchecked)
        root.background = backgroundNormal
    }

    /**
     * Runs on every checked change and only swaps in drawables built at construction, so toggling
     * creates no new drawables.
     */
    private fun updateState(checked: Boolean) {

        if (checked) {

            root.background = backgroundActive
            icon.setImageDrawable(iconChecked)
            label.setTextColor(design.text01Color.intValue)

        } else {

            applyColors()
        }
    }

}
