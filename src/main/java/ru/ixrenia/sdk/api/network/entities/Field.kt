package ru.ixrenia.sdk.api.network.entities

/**
 * One field of a page. value is the field's title (or the text of a header/text field); the
 * other members are read only by the kinds that need them.
 */
data class Field(
    val id: String,
    val type: FieldType,
    val value: String?,
    val placeholder: String?,
    val required: Boolean?,
    val warning: String?,
    val options: List<Option>?,
    val mode: ModeType?,
    val smiles: Smiles?,
    val count: Int?,
    val messages: Messages?,
    val image: Set?,
    val buttons: Screenshot?
)
