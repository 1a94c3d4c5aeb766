package util

/**
 * The action run when a field's warning is cleared: nothing beyond the clearing itself.
 */
object DefaultAction : () -> Unit {
    /**
     * This does nothing and returns Unit; the one object is shared.
     */
    override fun invoke() = Unit
}
