/*
 * Gson reads the JSON strings "event" and "trigger" into these two constants.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TargetingType {
    @SerializedName("event")
    EVENT,
    @SerializedName("trigger")
    TRIGGER
}
