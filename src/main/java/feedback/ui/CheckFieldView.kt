/*
 * Builds a multiple-choice field, with one check button per option, in option order, inside a
 * group manager. Every change stores the list of checked option ids, or null once nothing is
 * checked, and tells the form.
 */
package feedback.ui

import android.view.View
import android.widget.LinearLayout
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * Any number of options; its value is the list of checked option ids.
 */
internal class CheckFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_check_field
    override val titleRes = R.layout.ux_form_check_field
    override val result = FieldResult<List<String>>(field.id, field.type)
    private lateinit var manager: ChoiceGroupManager
    /**
     * Positions of the checked options: with options A, B and C, and A and C checked, this is [0,
     * 2].
     */
    override val buttonIds get() = manager.groups.indices.filter { manager.groups[it].checked }.toTypedArray()
    override val availableTransforms get() = manager.getSelectedIds()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        val listener = object : OnGroupChangeListener {
            // An empty selection is stored as null, so a field with nothing checked reads as
            // having no value.
            override fun onGroupChanged() = changeValue(result, manager.getSelectedIds().toList().ifEmpty { null })
        }
        manager = ChoiceGroupManager(view.findViewById<LinearLayout>(R.id.uxFormCheckGroup), design, listener)
        field.options?.forEach { option ->
            val item = manager.inflateGroupView()
            manager.layout.addView(item)
            manager.groups.add(OptionCheckButton(item, option, design, listener))
        }
    }

    override fun onWarning(warning: String) = showWarning(warning)
}
