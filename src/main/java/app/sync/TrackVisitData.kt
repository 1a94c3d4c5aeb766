/*
 * Gson payload for a tracked visit, where source and requestUrl default to null and each JSON key
 * matches its property name.
 */
package app.sync

import com.google.gson.annotations.SerializedName

data class TrackVisitData(
    @SerializedName("ianaTimeZone") val ianaTimeZone: String,
    @SerializedName("endpointId") val endpointId: String,
    @SerializedName("source") val source: String? = null,
    @SerializedName("requestUrl") val requestUrl: String? = null,
    @SerializedName("sdkVersionNumeric") val sdkVersionNumeric: Int
)
