/*
 * Holds the check buttons of one choice group inside a LinearLayout, reports the ids of the
 * checked ones and inflates the group's frame.
 */
package feedback.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.ixrenia.sdk.api.network.entities.Design

internal class ChoiceGroupManager(
    val layout: LinearLayout,
    val design: Design, private val onGroupChangeListener: OnGroupChangeListener
) {

    val groups = mutableListOf<OptionCheckButton>()

    /**
     * Ids come out in list order, and the array is empty when nothing is checked.
     */
    fun getSelectedIds() = mutableListOf<String>().apply {
        groups.forEach {
            if (it.checked) {
                add(it.option.id)
            }
        }
    }.toTypedArray()

    fun inflateGroupView(): FrameLayout {
        return LayoutInflater.from(layout.context)
            .inflate(R.layout.choice_group, layout, false) as FrameLayout
    }
}
