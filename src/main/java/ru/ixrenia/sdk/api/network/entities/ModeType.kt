package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class ModeType {
    /**
     * The wire values are "single" and "multi", as given in SerializedName.
     */
    @SerializedName("single")
    SINGLE,
    @SerializedName("multi")
    MULTI
}
