/*
 * Carries one rollout assignment in crash report metadata as a data class, so equality and copies
 * come from its five values.
 */
package app.crashreport.metadata

/**
 * One rollout assignment as the crash report keeps it.
 */
data class CrashlyticsRolloutAssignment(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long
) {
    companion object {
        @JvmStatic
        fun create(
            rolloutId: String,
            parameterKey: String,
            parameterValue: String,
            variantId: String,
            templateVersion: Long
        ) = CrashlyticsRolloutAssignment(rolloutId, parameterKey, parameterValue, variantId, templateVersion)
    }
}
