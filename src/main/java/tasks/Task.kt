package tasks

/**
 * The result of SDK work still running. Callbacks added before it ends are told when it ends;
 * callbacks added after it ended are told at once.
 */
class Task<T> {
    private val callbacks = mutableListOf<Callback<T>>()
    private var result: Result<T>? = null

    fun addCallback(callback: Callback<T>): Task<T> {
        // The result check and the queueing happen under one lock, so complete can't slip in
        // between and miss this callback.
        val ended = synchronized(this) {
            result ?: run {
                callbacks.add(callback)
                null
            }
        }
        // An ended task tells the callback at once, on the adding thread and outside the lock.
        ended?.let { tell(callback, it) }
        return this
    }

    internal fun complete(result: Result<T>) {
        val waiting = synchronized(this) {
            // Only the first result counts; later completions are ignored.
            if (this.result != null) return
            this.result = result
            callbacks.toList().also { callbacks.clear() }
        }
        // Waiting callbacks run on the completing thread, outside the lock.
        waiting.forEach { tell(it, result) }
    }

    private fun tell(callback: Callback<T>, result: Result<T>) {
        result.fold(callback::onSuccess, callback::onFailure)
    }
}
