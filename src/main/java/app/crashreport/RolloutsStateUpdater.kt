/*
 * Listens for rollout state changes and copies each assignment's five fields into a
 * CrashlyticsRolloutAssignment. It hands the mapped list to the user metadata in a single call,
 * then logs the update.
 */
package app.crashreport

import app.crashreport.metadata.CrashlyticsRolloutAssignment
import app.crashreport.metadata.UserMetadata
import app.rollouts.RolloutsState
import app.rollouts.RolloutsStateListener

internal class RolloutsStateUpdater(
    private val userMetadata: UserMetadata
) : RolloutsStateListener {

    override fun updateRolloutsState(rolloutsState: RolloutsState) {
        // The list keeps the order of rolloutsState.rolloutAssignments.
        userMetadata.updateRolloutAssignments(
            rolloutsState.rolloutAssignments.map { assignment ->
                CrashlyticsRolloutAssignment.create(
                    assignment.rolloutId,
                    assignment.parameterKey,
                    assignment.parameterValue,
                    assignment.variantId,
                    assignment.templateVersion
                )
            }
        )
        Logger.getLogger().log("Updated Crashlytics Rollout State")
    }
}
