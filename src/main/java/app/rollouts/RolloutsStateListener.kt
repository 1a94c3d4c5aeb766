package app.rollouts

/**
 * Told each time the rollouts state changes.
 */
interface RolloutsStateListener {
    /**
     * Receives the whole RolloutsState each time, not only what changed.
     */
    fun updateRolloutsState(rolloutsState: RolloutsState)
}
