/*
 * Keeps one process-wide map from integer type to action handler.
 */
package app.galvenor.notification

import android.util.SparseArray
import handlers.ActionHandler

object HandlerRegistry {
    // Handlers keyed by their type
    @JvmField
    val handlers = SparseArray<ActionHandler>()

    fun getHandler(type: Int): ActionHandler? {
        // Returns null when no handler is registered under the type.
        return handlers.get(type)
    }

    fun registerHandler(handler: ActionHandler) {
        // A later handler with the same type replaces the earlier one.
        handlers.append(handler.getType(), handler)
    }
}
