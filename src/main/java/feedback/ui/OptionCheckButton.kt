/*
 * Binds one option to a check-button layout, showing the option's value as text and toggling its
 * state on each click. All drawables are built once in init from the Design colors, so toggling
 * only swaps prebuilt drawables and text colors. Checking goes through the companion setChecked
 * extension, which updates the views and then notifies the group listener; unchecking falls back
 * to updateViews. In init, updateViews is called directly instead of setChecked, so building a
 * button does not notify the group.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import feedback.R
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Option

internal class OptionCheckButton(
    private val layout: FrameLayout,
    val option: Option,
    private val design: Design,
    private val onGroupChangeListener: OnGroupChangeListener
) {
    private val checkButtonLayout: ConstraintLayout =
        layout.findViewById(R.id.CheckButtonLayout)
    private val checkIcon: ImageView = layout.findViewById(R.id.CheckButtonIcon)
    private val checkText: TextView = layout.findViewById(R.id.CheckButtonText)
    /**
     * Assigning this directly changes no view and notifies no listener; setChecked does both.
     */
    var checked = false
    private val uncheckedIcon: Drawable
    private val checkedIcon: Drawable
    private val uncheckedBackground: Drawable
    private val checkedBackground: Drawable
    private val errorBackground: Drawable

    init {
        // An alpha of zero makes the outer frame layer of the unchecked box fully transparent.
        uncheckedIcon = makeCheckBackground(
            ColorUtils.setAlphaComponent(design.mainColor.intValue, Int.zero),
            design.iconColor.intValue,
            design.controlBgColor.intValue
        )
        // The checked frame is the main color made translucent by the ux_check_frame_alpha
        // resource.
        checkedIcon = makeCheckedIcon(
            ColorUtils.setAlphaComponent(design.mainColor.intValue, layout.resources.getInteger(R.integer.ux_check_frame_alpha)),
            design.mainColor.intValue
        )
        uncheckedBackground = makeIconBackground(
            design.controlBgColor.intValue,
            design.controlBgColor.intValue
        )
        checkedBackground = makeIconBackground(
            design.controlBgColorActive.intValue,
            design.controlBgColorActive.intValue
        )
        errorBackground = makeIconBackground(
            design.controlBgColor.intValue,
            design.errorColorSecondary.intValue
        )
        checkText.text = option.value
        // This must follow the drawable assignments above, since updateViews reads them.
        updateViews()
        // A click always inverts the current state through setChecked, so the group is notified on
        // every toggle.
        layout.setOnClickListener { setChecked(!checked) }
    }

    /**
     * A rounded rectangle filled with bgColor and outlined with strokeColor; the unchecked and
     * checked backgrounds pass the same color twice, so their border matches the fill.
     */
    private fun makeIconBackground(bgColor: Int, strokeColor: Int) =
        ShapeBuilder()
            .rectangle()
            .color(bgColor)
            .cornerRadius(layout.resources.getDimensionPixelSize(R.dimen.ux_check_corner_radius))
            .stroke(layout.resources.getDimensionPixelSize(R.dimen.ux_check_stroke_width), strokeColor)
            .build()

    /**
     * Stacks three layers: an outer rounded square of ux_check_size in the frame color, a rounded
     * square in the icon color, and a plain square in the icon background color, with a setInset
     * call after each of the last two.
     */
    private fun makeCheckBackground(
        frameBgColor: Int,
        iconColor: Int,
        iconBgColor: Int
    ): Drawable {
        return LayerBuilder()
            .addLayer(
                ShapeBuilder()
                    .rectangle()
                    .color(frameBgColor)
                    .size(layout.resources.getDimensionPixelSize(R.dimen.ux_check_size))
                    .cornerRadius(layout.resources.getDimensionPixelSize(R.dimen.ux_check_corner_radius))
                    .build()
            )
            .addLayer(
                ShapeBuilder()
                    .rectangle()
                    .color(iconColor)
                    .cornerRadius(layout.resources.getDimensionPixelSize(R.dimen.ux_check_corner_radius))
                    .build()
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.ux_check_inner_inset))
            .addLayer(
                ShapeBuilder()
                    .rectangle()
                    .color(iconBgColor)
                    .build()
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.ux_check_icon_inset))
            .build()
    }

    /**
     * Uses the same first two layers as the unchecked box, but the third layer is the check-mark
     * drawable instead of a plain square.
     */
    private fun makeCheckedIcon(
        frameBgColor: Int,
        iconColor: Int
    ): Drawable {
        return LayerBuilder()
            .addLayer(
                ShapeBuilder()
                    .rectangle()
                    .color(frameBgColor)
                    .size(layout.resources.getDimensionPixelSize(R.dimen.ux_check_size))
                    .cornerRadius(layout.resources.getDimensionPixelSize(R.dimen.ux_check_corner_radius))
                    .build()
            )
            .addLayer(
                ShapeBuilder()
                    .rectangle()
                    .color(iconColor)
                    .cornerRadius(layout.resources.getDimensionPixelSize(R.dimen.ux_check_corner_radius))
                    .build()
            )
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.ux_check_inner_inset))
            .addLayer(layout.resources.getDrawable(R.drawable.ux_ic_check))
            .setInset(layout.resources.getDimensionPixelSize(R.dimen.ux_check_icon_inset))
            .build()
    }

    /**
     * Shows the unchecked look; it is used both for the initial state and when a button is
     * unchecked.
     */
    private fun updateViews() {
        checkIcon.setImageDrawable(uncheckedIcon)
        checkButtonLayout.background = uncheckedBackground
        checkText.setTextColor(design.text02Color.intValue)
    }

    companion object {
        /**
         * The listener is called for every call, including when flag equals the current state.
         */
        fun OptionCheckButton.setChecked(flag: Boolean) {
            checked = flag
            if (flag) {
                checkButtonLayout.background = checkedBackground
                checkIcon.setImageDrawable(checkedIcon)
                checkText.setTextColor(design.text01Color.intValue)
            } else {
                updateViews()
            }
            onGroupChangeListener.onGroupChanged()
        }
    }
}
