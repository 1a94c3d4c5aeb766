package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * Keys 1x and 2x are not valid identifiers, hence the SerializedName mappings; 3x is a LoadImage, not a
 * string.
 */
data class Set (
    @SerializedName("1x") val x1: String,
    @SerializedName("2x") val x2: String,
    @SerializedName("3x") val x3: LoadImage,
    val svg: String
)
