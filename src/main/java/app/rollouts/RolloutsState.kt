package app.rollouts

/**
 * The rollouts that currently apply, in the order they were assigned.
 */
class RolloutsState(val rolloutAssignments: List<RolloutAssignment>)

/**
 * One assignment, with the same fields as the crash report's CrashlyticsRolloutAssignment.
 */
class RolloutAssignment(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long
)
