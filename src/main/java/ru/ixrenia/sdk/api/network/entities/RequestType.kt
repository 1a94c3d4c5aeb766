/*
 * Kinds of network request, also used as the type tag in QueueData; Gson writes each constant
 * under its own name.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

internal enum class RequestType {

    @SerializedName("GET_CAMPAIGNS")
    GET_CAMPAIGNS,

    @SerializedName("POST_VISITS")
    POST_VISITS,

    @SerializedName("POST_ANSWERS")
    POST_ANSWERS,

    @SerializedName("POST_SCREENSHOT")
    POST_SCREENSHOT
}
