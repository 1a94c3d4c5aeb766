package ru.ixrenia.sdk.api.network.entities

/**
 * A colour as its wire text (e.g. "#FF6200EE") and as the parsed ARGB int.
 */
data class ColorType(val hexString: String, val intValue: Int)
