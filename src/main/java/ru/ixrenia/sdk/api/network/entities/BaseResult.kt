package ru.ixrenia.sdk.api.network.entities

/**
 * The answer to one field; transforms lists the ids of the transforms the answer satisfies.
 */
abstract class BaseResult {
    abstract var fieldId: String
    abstract var type: FieldType
    var transforms: Array<String> = arrayOf()

    abstract fun isValuePresent(): Boolean

    abstract fun setFieldValue(value: Any?)

    /**
     * The JvmName accessors avoid a JVM clash with setFieldValue. Reading gives null unless this
     * is a FieldResult.
     */
    var fieldValue: Any?
        @JvmName("readFieldValue") get() = (this as? FieldResult<*>)?.value
        @JvmName("writeFieldValue") set(value) = setFieldValue(value)
}
