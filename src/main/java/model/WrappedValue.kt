package model

/**
 * A value that travels as its plain text; toString gives that text back.
 */
class WrappedValue(private val value: String) {
    /**
     * Returns the wrapped text unchanged, so string templates print the raw value.
     */
    override fun toString(): String = value
}
