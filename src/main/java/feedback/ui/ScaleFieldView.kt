/*
 * Shows a field's smiles as radio items in one group and reports the checked smile's value as the
 * field result. bindView inflates one item per smile, in order, and a shared listener turns every
 * group change into a changeValue call. buttonIds and availableTransforms read the checked rows
 * back from the same items list, which lines up with smiles index for index.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ru.serebryakovas.exradiolayout.widget.CompoundFrameLayoutRadioGroup
import ru.serebryakovas.exradiolayout.widget.RadioFrameLayout
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * The smiles scale: five smiles, one chosen; its value is the chosen smile's value.
 */
internal class ScaleFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_smiles_field
    override val titleRes = R.layout.ux_form_smiles_field
    override val result = FieldResult<Int>(field.id, field.type)
    private val items = mutableListOf<RadioFrameLayout>()
    /**
     * Takes the five smiles in order zero to four; when field.smiles is null the list is empty and
     * bindView adds no items.
     */
    private val smiles = listOfNotNull(field.smiles).flatMap { listOf(it.zero, it.one, it.two, it.three, it.four) }
    /**
     * Holds the indices of the checked rows; index i also picks smiles[i], because bindView adds
     * each item and its smile at the same position.
     */
    override val buttonIds get() = items.indices.filter { items[it].isChecked }.toTypedArray()
    override val availableTransforms get() = buttonIds.map { smiles[it].value.toString() }.toTypedArray()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        val group = view.findViewById<CompoundFrameLayoutRadioGroup>(R.id.uxFormSmilesGroup)
        val listener = object : OnGroupChangeListener {
            // Passes the first checked smile's value, or null when nothing is checked; checking
            // the third row, for example, passes smiles[2].value.
            override fun onGroupChanged() = changeValue(result, buttonIds.firstOrNull()?.let { smiles[it].value })
            override fun onNothingChecked() = onGroupChanged()
        }
        // The callback set here runs the same onGroupChanged as the item listener, so both paths
        // update the result in the same way.
        group.setOnFirstChangeListener(object : CompoundFrameLayoutRadioGroup.d_2 {
            override fun a() = listener.onGroupChanged()
        })
        // SMILE_ICONS has five entries and smiles has at most five, so index stays in range.
        smiles.forEachIndexed { index, smile ->
            val item = LayoutInflater.from(group.context).inflate(R.layout.ux_form_smile_item, group, false) as RadioFrameLayout
            (item.getChildAt(0) as AppCompatImageView).setImageResource(SMILE_ICONS[index])
            item.contentDescription = smile.hint
            group.addView(item)
            items.add(item)
            // Each item gets its own SmileOptionController, and all of them share the one
            // listener.
            SmileOptionController(item, smile, design, listener)
        }
    }

    override fun onWarning(warning: String) = showWarning(warning)

    private companion object {
        val SMILE_ICONS = intArrayOf(
            R.drawable.ux_smile_0, R.drawable.ux_smile_1, R.drawable.ux_smile_2,
            R.drawable.ux_smile_3, R.drawable.ux_smile_4
        )
    }
}
