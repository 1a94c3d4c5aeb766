/*
 * Nests the crash report's process details several classes deep. Only ProcessDetails holds data,
 * and its Builder fills it field by field and checks it when built.
 */
package app.crashreport.model

/**
 * Crash report model; a session event's app part names the processes it ran in.
 */
class CrashReport {
    class Session {
        class Event {
            class App {
                data class ProcessDetails(
                    val processName: String,
                    val pid: Int,
                    val importance: Int,
                    val isDefaultProcess: Boolean
                ) {
                    /**
                     * Unset fields keep their defaults: pid and importance stay 0 and the process
                     * is not the default one. Only the process name must be given.
                     */
                    class Builder {
                        private var processName: String? = null
                        private var pid = 0
                        private var importance = 0
                        private var defaultProcess = false

                        /**
                         * Each setter returns the same builder, so calls chain, and a later call
                         * for a field overwrites an earlier one.
                         */
                        fun setProcessName(processName: String) = apply { this.processName = processName }
                        fun setPid(pid: Int) = apply { this.pid = pid }
                        fun setImportance(importance: Int) = apply { this.importance = importance }
                        fun setDefaultProcess(defaultProcess: Boolean) = apply { this.defaultProcess = defaultProcess }

                        /**
                         * Throws IllegalStateException with "Missing processName" when no name was
                         * set.
                         */
                        fun build() = ProcessDetails(
                            checkNotNull(processName) { "Missing processName" }, pid, importance, defaultProcess
                        )
                    }

                    companion object {
                        @JvmStatic
                        fun builder() = Builder()
                    }
                }
            }
        }
    }
}
