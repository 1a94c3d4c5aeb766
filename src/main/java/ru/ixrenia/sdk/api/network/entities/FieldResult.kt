/*
 * Holds one field's answer of type T behind the BaseResult interface.
 */
package ru.ixrenia.sdk.api.network.entities

data class FieldResult<T>(
        override var fieldId: String,
        override var type: FieldType,
        var value: T? = null
) : BaseResult() {
    /**
     * A null value counts as absent.
     */
    override fun isValuePresent(): Boolean {
        return value != null
    }

    override fun setFieldValue(value: Any?) {
        this.value = value as T
    }
}
