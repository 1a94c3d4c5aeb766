/*
 * Writes debug-only log lines under one tag; each entry point returns at once unless
 * settings.debugEnabled is set, and all of them lock the same Logger instance, so calls are
 * serialized.
 */
package feedback.ui

import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.PrintStream

internal class Logger {
    /**
     * Must be assigned before any log call, or reading it throws.
     */
    lateinit var settings: SdkSettings
    @Synchronized
    fun logException(ex: Throwable) {
        if (settings.debugEnabled) {
            try {
                val baos = ByteArrayOutputStream()
                val ps = PrintStream(baos)
                // The stack trace is captured into memory so it goes out as a single log entry.
                ex.printStackTrace(ps)
                ps.close()
                val content = String(baos.toByteArray())
                Log.d(LOG_TAG, String.format("Exception: %s", content))
                baos.close()
            } catch (e: Exception) {
                // If capturing fails, the trace falls back to standard error.
                ex.printStackTrace()
            }
        }
    }

    @Synchronized
    fun logEventWithParams(event: EventType, vararg param: String) {
        if (!settings.debugEnabled) {
            return
        }
        Log.d(LOG_TAG, String.format(event.pattern, *param))
    }

    companion object {
        const val LOG_TAG = "IxreNia"

        // The event pattern is formatted with the message and the code, in that order.
        fun logEventMessage(self: Logger, event: EventType, message: String?, code: Int) {
            // Locks the same monitor as the @Synchronized methods.
            synchronized(self) {
                if (!self.settings.debugEnabled) {
                    return
                }
                Log.d(LOG_TAG, String.format(event.pattern, message, code))
            }
        }
    }
}
