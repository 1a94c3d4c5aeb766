/*
 * Holds a single trigger mode, which Gson reads from the JSON string "page".
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TriggerMode {
    @SerializedName("page")
    PAGE
}
