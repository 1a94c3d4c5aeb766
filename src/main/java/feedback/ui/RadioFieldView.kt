/*
 * Binds a single-choice field: each option becomes a radio item, added to the group and bound to
 * the group's choice listener. When the checked option changes, the first checked id, or null when
 * none is checked, is stored and the form is told.
 */
package feedback.ui

import android.view.View
import ru.serebryakovas.exradiolayout.widget.CompoundFrameLayoutRadioGroup
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * One option out of several; its value is the chosen option's id.
 */
internal class RadioFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_radio_field
    override val titleRes = R.layout.ux_form_radio_field
    override val result = FieldResult<String>(field.id, field.type)
    private lateinit var choiceGroup: ChoiceGroup
    /**
     * Positions of the checked items. Items are added in option order, so checking the third
     * option gives [2].
     */
    override val buttonIds get() = choiceGroup.items.indices.filter { choiceGroup.items[it].layout.isChecked }.toTypedArray()
    override val availableTransforms get() = choiceGroup.getCheckedIds()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        val radioGroup = view.findViewById<CompoundFrameLayoutRadioGroup>(R.id.uxFormRadioGroup)
        choiceGroup = ChoiceGroup(radioGroup, design, object : OnGroupChangeListener {
            // choiceGroup is read only when the listener fires, after the assignment has
            // completed.
            override fun onGroupChanged() = changeValue(result, choiceGroup.getCheckedIds().firstOrNull())
        })
        field.options?.forEach { option ->
            val item = choiceGroup.createRadioItem()
            radioGroup.addView(item)
            choiceGroup.items.add(RadioOptionBinder(item, option, design, choiceGroup.choiceListener))
        }
    }

    override fun onWarning(warning: String) = showWarning(warning)
}
