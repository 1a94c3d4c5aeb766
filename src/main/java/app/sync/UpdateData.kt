package app.sync

import app.json.JsonName

/**
 * Every field is required; each JSON key repeats its property name exactly.
 */
data class UpdateData(
    @JsonName("token") val token: String,
    @JsonName("isTokenAvailable") val isTokenAvailable: Boolean,
    @JsonName("isNotificationsEnabled") val isNotificationsEnabled: Boolean,
    @JsonName("instanceId") val instanceId: String,
    @JsonName("version") val version: Int,
    @JsonName("notificationProvider") val notificationProvider: String
)
