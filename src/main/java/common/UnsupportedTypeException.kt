package common

/**
 * Thrown for a campaign type the form has no layout for.
 */
class UnsupportedTypeException : RuntimeException()
