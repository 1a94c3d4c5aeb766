package app.crashreport

import android.util.Log

/**
 * The crash report's logger, writing to the Android log.
 */
class Logger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }

    companion object {
        /**
         * One shared instance tagged CrashReport; getLogger always returns this same one.
         */
        private val logger = Logger("CrashReport")

        @JvmStatic
        fun getLogger() = logger
    }
}
