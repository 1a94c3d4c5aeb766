/*
 * Binds an NPS score widget and stores every score it reports through changeValue, which clears
 * the warning and tells the form.
 */
package feedback.ui

import android.view.View
import android.widget.LinearLayout
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * The 0 to 10 NPS slider; its value is the chosen score.
 */
internal class NpsFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_nps_field
    override val titleRes = R.layout.ux_form_nps_field
    override val result = FieldResult<Int>(field.id, field.type)
    private lateinit var widget: NpsWidget
    /**
     * Holds the score alone, or nothing before one is chosen. A score of 7 gives [7] here and
     * ["7"] as transforms.
     */
    override val buttonIds get() = listOfNotNull(result.value).toTypedArray()
    override val availableTransforms get() = buttonIds.map { it.toString() }.toTypedArray()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        widget = NpsWidget(view.findViewById<LinearLayout>(R.id.uxFormNpsWidget), design, ProgressListener { score ->
            changeValue(result, score)
        })
    }

    override fun onWarning(warning: String) {
        showWarning(warning)
        // A non-empty warning also puts the widget in its selected state, and clearing the warning
        // takes it out.
        widget.setSelected(warning.isNotEmpty())
    }
}
