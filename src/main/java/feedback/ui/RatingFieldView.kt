/*
 * Binds a rating widget with the field's mark count, or 5 when none is given, and stores a mark
 * only when it differs from the current one.
 */
package feedback.ui

import android.view.View
import android.widget.LinearLayout
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * The rating slider over the field's count of marks (five when not given); its value is the mark.
 */
internal class RatingFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_rating_field
    override val titleRes = R.layout.ux_form_rating_field
    override val result = FieldResult<Int>(field.id, field.type)
    private lateinit var widget: RatingWidget
    override val buttonIds get() = listOfNotNull(result.value).toTypedArray()
    override val availableTransforms get() = buttonIds.map { it.toString() }.toTypedArray()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        widget = RatingWidget(view.findViewById<LinearLayout>(R.id.uxFormRatingWidget), design, object : RatingChangeListener {
            override fun onRatingChanged(rating: Int) {
                // Dragging reports every mark under the thumb. Skipping repeats means resting on
                // mark 3 stores it once, not on each report.
                if (rating != result.value) changeValue(result, rating)
            }
        }, field.count ?: 5)
    }

    override fun onWarning(warning: String) {
        showWarning(warning)
        // A non-empty warning puts the widget in its selected state, and an empty one clears it.
        widget.setSelectedState(warning.isNotEmpty())
    }
}
