package feedback.ui

/**
 * Runs a form action in place.
 */
internal object ActionRunner {
    /**
     * Runs the action at once, on the calling thread.
     */
    fun execute(action: () -> Unit) = action()
}
