package cloud.galvenor.mobile_sdk.utils

import android.util.Log

/**
 * Runs SDK code so that a failure is logged and replaced by a default instead of crashing the host.
 */
object LoggingExceptionHandler {
    private const val TAG = "Galvenor"

    fun <T> runCatching(block: () -> T, defaultValue: (Throwable) -> T): T =
        try {
            block()
        } catch (t: Throwable) {
            Log.e(TAG, "Galvenor SDK error", t)
            defaultValue(t)
        }
}
