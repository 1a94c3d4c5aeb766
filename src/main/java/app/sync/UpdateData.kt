/*
 * Gson payload holding the notification token, the token and notification availability flags, an
 * instance id, a numeric version and the provider name, with JSON keys matching the property
 * names.
 */
package app.sync

import com.google.gson.annotations.SerializedName

data class UpdateData(
    @SerializedName("token") val token: String,
    @SerializedName("isTokenAvailable") val isTokenAvailable: Boolean,
    @SerializedName("isNotificationsEnabled") val isNotificationsEnabled: Boolean,
    @SerializedName("instanceId") val instanceId: String,
    @SerializedName("version") val version: Int,
    @SerializedName("notificationProvider") val notificationProvider: String
)
