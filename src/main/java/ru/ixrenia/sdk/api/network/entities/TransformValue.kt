/*
 * Holds the value that Transforms carries: one string, a list of ints and a list of strings.
 */
package ru.ixrenia.sdk.api.network.entities

data class TransformValue(
    val stringValue: String,
    val intArrayValues: List<Int>,
    val stringArrayValues: List<String>
)
