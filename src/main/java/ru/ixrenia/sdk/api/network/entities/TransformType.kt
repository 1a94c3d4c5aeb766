/*
 * Gson reads the rule kinds from the JSON strings "equal", "filled" or "unfilled".
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TransformType {
    @SerializedName("equal")
    EQUAL,
    @SerializedName("filled")
    FILLED,
    @SerializedName("unfilled")
    UNFILLED
}
