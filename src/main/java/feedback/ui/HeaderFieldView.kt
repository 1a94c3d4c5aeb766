package feedback.ui

import android.view.View
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * A header or a text: shows the field's text and gives no value.
 */
internal class HeaderFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_header_field
    override val titleRes = R.layout.ux_form_header_field
    override val result = FieldResult<String>(field.id, field.type)
    /**
     * No buttons and no transforms: this field never takes an answer.
     */
    override val buttonIds = arrayOf<Int>()
    override val availableTransforms = arrayOf<String>()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
    }
}
