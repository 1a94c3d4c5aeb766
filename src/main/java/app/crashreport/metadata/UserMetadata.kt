package app.crashreport.metadata

/**
 * Metadata attached to crash reports; holds the current rollout assignments.
 */
class UserMetadata {
    @Volatile
    var rolloutAssignments: List<CrashlyticsRolloutAssignment> = emptyList()
        private set

    fun updateRolloutAssignments(assignments: List<CrashlyticsRolloutAssignment>) {
        // A fresh copy, so the caller's later changes to its list never reach readers.
        rolloutAssignments = assignments.toList()
    }
}
