/*
 * Describes one page by type, fields and buttons; only fields can be reassigned.
 */
package ru.ixrenia.sdk.api.network.entities

data class Page(
        val id: String,
        val type: PageType,
        var fields: List<Field>,
        val buttons: List<Button>
)
