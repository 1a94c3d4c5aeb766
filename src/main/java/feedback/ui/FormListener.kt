package feedback.ui

/**
 * Told by field and button views when the user taps a button or changes a field.
 */
interface FormListener {
    fun onButtonClick(baseButton: RadioButtonHolder)

    /**
     * Called after the field's value is stored (see changeValue).
     */
    fun onFieldChanged(baseField: BaseFieldView)
}
