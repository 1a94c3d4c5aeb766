/*
 * Button kinds as their wire names; regular is the only kind.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class ButtonType {
    @SerializedName("regular")
    REGULAR
}
