/*
 * Binds an EditText to a string FieldResult. bindView sets the input type, colours and background
 * from design, and a TextWatcher calls changeValue after every edit. buttonIds and
 * availableTransforms are then derived from result.value.
 */
package feedback.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult
import ru.ixrenia.sdk.api.network.entities.FieldType

/**
 * A typed answer: one line for an email, several for a comment. Its value is the text typed.
 */
internal class TextFieldView(field: Field, private val pageComponent: PageComponentApi) : BaseFieldView(field) {
    override val layoutId = R.layout.ux_form_text_field
    override val titleRes = R.layout.ux_form_text_field
    override val result = FieldResult<String>(field.id, field.type)
    /**
     * Holds one entry, Int.zero, while text is held, and none once the value is null.
     */
    override val buttonIds get() = if (result.value == null) arrayOf() else arrayOf(Int.zero)
    override val availableTransforms get() = result.value?.let { arrayOf(it) } ?: arrayOf()

    override fun bindView(view: View) {
        bindField(pageComponent, view)
        view.findViewById<EditText>(R.id.uxFormFieldInput).apply {
            hint = field.placeholder
            // Email fields use the email-address keyboard variant, and every other type becomes
            // multi-line with a minimum height of three lines.
            if (field.type == FieldType.EMAIL) {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            } else {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                minLines = 3
            }
            setTextColor(design.text01Color.intValue)
            setHintTextColor(design.text03Color.intValue)
            // Draws a rounded fill with the radio corner radius; with no pressed colour set,
            // ShapeBuilder returns a single GradientDrawable.
            background = ShapeBuilder().color(design.inputBgColor.intValue)
                .cornerRadius(resources.getDimensionPixelSize(R.dimen.radio_corner_radius)).build()
            setEditTextCursorColor(design.mainColor.intValue)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Clearing the box stores null rather than an empty string, so buttonIds and
                    // availableTransforms both become empty again.
                    changeValue(result, s.toString().ifEmpty { null })
                }
            })
        }
    }

    override fun onWarning(warning: String) = showWarning(warning)
}
