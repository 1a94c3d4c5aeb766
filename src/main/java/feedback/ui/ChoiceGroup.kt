/*
 * Keeps the option binders of a radio group and reports their checked state. A callback registered
 * on the group calls the change listener, and getCheckedIds collects the option ids of checked
 * items. The items list starts empty and is filled by callers.
 */
package feedback.ui

import android.view.LayoutInflater
import ru.serebryakovas.exradiolayout.widget.CompoundFrameLayoutRadioGroup
import ru.serebryakovas.exradiolayout.widget.RadioFrameLayout
import ru.ixrenia.sdk.api.network.entities.Design

class ChoiceGroup(
    val radioGroup: CompoundFrameLayoutRadioGroup,
    val design: Design,
    val choiceListener: OnGroupChangeListener
) {
    val items: ArrayList<RadioOptionBinder> = arrayListOf()

    init {
        radioGroup.setOnFirstChangeListener(
            object : CompoundFrameLayoutRadioGroup.d_2 {
                override fun a() {
                    // onGroupChanged runs once per checked item, so no checked item means no call
                    // and two checked items mean two calls.
                    for (item in items) {
                        if (item.layout.isChecked) {
                            choiceListener.onGroupChanged()
                        }
                    }
                }
            }
        )
    }

    fun getCheckedIds(): Array<String> {
        val list: ArrayList<String> = arrayListOf()
        for (item in items) {
            if (item.layout.isChecked) {
                list.add(item.option.id)
            }
        }
        // Ids keep the order of items; the array is empty when nothing is checked.
        return list.toTypedArray()
    }

    fun createRadioItem(): RadioFrameLayout {
        // The group is passed only as the parent for layout params and attachToRoot is false, so
        // the caller must add the view itself.
        return LayoutInflater.from(radioGroup.context).inflate(R.layout.uxFormRadioItem, radioGroup, false)
                as RadioFrameLayout
    }
}
