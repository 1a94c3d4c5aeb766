/*
 * Holds two strings, one for the negative case, one for positive.
 */
package ru.ixrenia.sdk.api.network.entities

data class Messages(
        val negative: String,
        val positive: String
)
