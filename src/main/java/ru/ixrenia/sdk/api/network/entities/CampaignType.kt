package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * The ordinal picks the form: 0 the popup dialog, 1 the slide-in bottom sheet.
 */
enum class CampaignType {
    /**
     * Wire names differ from constant names, and reordering constants changes the form their
     * ordinal picks.
     */
    @SerializedName("popup")
    POPUP,
    @SerializedName("slidein")
    SLIDE_IN
}
