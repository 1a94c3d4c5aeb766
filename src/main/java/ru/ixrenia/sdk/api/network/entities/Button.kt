package ru.ixrenia.sdk.api.network.entities

/**
 * A page button; value is its label.
 */
data class Button(
    val id: String,
    val type: ButtonType,
    val value: String?
)
