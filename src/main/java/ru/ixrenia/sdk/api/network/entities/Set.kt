package ru.ixrenia.sdk.api.network.entities

import serialization.SerialKey

/**
 * Keys 1x and 2x are not valid identifiers, hence the SerialKey mappings; 3x is a LoadImage, not a
 * string.
 */
internal data class Set (
    @SerialKey("1x") val x1: String,
    @SerialKey("2x") val x2: String,
    @SerialKey("3x") val x3: LoadImage,
    val svg: String
)
