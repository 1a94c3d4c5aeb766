package ru.ixrenia.sdk.api.network.entities

/**
 * A size as its wire number in dp and as pixels for drawing.
 */
data class DimenType(val rawValue: Int, val floatValue: Float)
