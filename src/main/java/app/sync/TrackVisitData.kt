package app.sync

import app.json.JsonName

/**
 * Only source and requestUrl may be omitted; they default to null.
 */
data class TrackVisitData(
    @JsonName("ianaTimeZone") val ianaTimeZone: String,
    @JsonName("endpointId") val endpointId: String,
    @JsonName("source") val source: String? = null,
    @JsonName("requestUrl") val requestUrl: String? = null,
    @JsonName("sdkVersionNumeric") val sdkVersionNumeric: Int
)
