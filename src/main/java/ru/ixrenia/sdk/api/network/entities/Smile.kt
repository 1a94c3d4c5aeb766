/*
 * Holds one rating option: a hint text and an integer value that can be changed after creation.
 */
package ru.ixrenia.sdk.api.network.entities

data class Smile(
    val hint: String,
    var value: Int
)
