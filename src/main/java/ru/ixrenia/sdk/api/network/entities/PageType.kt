/*
 * Two page kinds, read from the strings "1" and "2".
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class PageType {
    @SerializedName("1")
    REGULAR,
    @SerializedName("2")
    LAST
}
