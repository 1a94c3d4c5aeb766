package handlers

/**
 * Handles one type of notification action; HandlerRegistry keys handlers by their type.
 */
interface ActionHandler {
    /**
     * The key under which HandlerRegistry stores this handler.
     */
    fun getType(): Int
}
