/*
 * Holds a rule whose id and action are required; its rule type, value and from/to page, field or
 * button may be null.
 */
package ru.ixrenia.sdk.api.network.entities

class Transforms(
    val id: String,
    val rule: TransformType?,
    val action: TransformAction,
    val value: TransformValue?,
    val fromField: String?,
    val fromPage: String?,
    val toField: String?,
    val toButton: String?,
    val toPage: String?
)
