/*
 * Shows a field's picture under its title. It has no buttons or transforms.
 */
package feedback.ui

import android.view.View
import android.widget.ImageView
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * Shows the field's image (loaded with the campaign) and gives no value.
 */
internal class ImageFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_image_field
    override val titleRes = R.layout.ux_form_image_field
    override val result = FieldResult<String>(field.id, field.type)
    override val buttonIds = arrayOf<Int>()
    override val availableTransforms = arrayOf<String>()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        // With no image, or no x3 bitmap, the view gets null and shows no picture.
        view.findViewById<ImageView>(R.id.uxFormImage).setImageBitmap(field.image?.x3?.bitmap)
    }
}
