/*
 * Builds java.util.Timer instances, named only when a name is given.
 */
package app.util.timer

import java.util.Timer

object TimerFactory {
    @JvmStatic
    fun createTimer(name: String?, daemon: Boolean): Timer {
        // A null name leaves the thread name to Timer's default.
        return if (name == null) {
            Timer(daemon)
        } else {
            Timer(name, daemon)
        }
    }
}
