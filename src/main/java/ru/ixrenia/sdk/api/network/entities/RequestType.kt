package ru.ixrenia.sdk.api.network.entities

import serialization.SerialKey

/**
 * Each constant serializes under its own name, so renaming a constant leaves stored values
 * readable.
 */
internal enum class RequestType {

    @SerialKey("GET_CAMPAIGNS")
    GET_CAMPAIGNS,

    @SerialKey("POST_VISITS")
    POST_VISITS,

    @SerialKey("POST_ANSWERS")
    POST_ANSWERS,

    @SerialKey("POST_SCREENSHOT")
    POST_SCREENSHOT
}
