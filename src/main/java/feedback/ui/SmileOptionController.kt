/*
 * Links one smile option's RadioFrameLayout to its two icons. The first icon is fully opaque when
 * the option is checked and at half opacity when unchecked, and unchecking tells the group
 * listener that nothing is checked. The second icon is tinted with errorColorSecondary and hidden
 * at start; nothing in this class shows it again.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import ru.serebryakovas.exradiolayout.widget.CheckableLayout
import ru.serebryakovas.exradiolayout.widget.RadioFrameLayout
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Smile

class SmileOptionController(
    private val layout: RadioFrameLayout,
    private val smile: Smile,
    private val design: Design,
    private val onGroupChangeListener: OnGroupChangeListener
) {
    /**
     * Requires the layout's first two children to be AppCompatImageViews; any other type throws
     * ClassCastException here.
     */
    private val firstIcon = layout.getChildAt(0) as AppCompatImageView
    private val secondIcon = layout.getChildAt(1) as AppCompatImageView

    init {
        layout.setOnCheckedChangeListener(object: CheckableLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(layout: CheckableLayout?, isChecked: Boolean) {
                updateAlpha(checked = isChecked)
                // Only an uncheck is reported; checking the option is not passed to the group
                // listener here.
                if (!isChecked) {
                    onGroupChangeListener.onNothingChecked()
                }
            }
        })
        ImageViewCompat.setImageTintList(
            secondIcon,
            ColorStateList.valueOf(design.errorColorSecondary.intValue)
        )
        hideSecondIcon()
    }

    private fun updateAlpha(checked: Boolean) {
        if (checked) {
            firstIcon.alpha = 1.0f
        } else {
            firstIcon.alpha = 0.5f
        }
    }

    fun hideSecondIcon() {
        secondIcon.visibility = View.GONE
    }
}
