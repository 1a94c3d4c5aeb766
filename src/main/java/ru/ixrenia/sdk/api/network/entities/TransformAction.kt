/*
 * Gson reads the JSON strings "show" and "transition" into these two actions.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TransformAction {
    @SerializedName("show")
    SHOW,

    @SerializedName("transition")
    TRANSITION
}
