/*
 * Holds a single boolean that Gson maps to the JSON key enabled.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

internal data class Progress(@SerializedName("enabled") val enabled: Boolean)
