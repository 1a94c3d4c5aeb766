package tasks

/** Told how a Task ended. */
interface Callback<T> {
    /**
     * For each added callback, exactly one of the two is called, once.
     */
    fun onSuccess(resp: T)
    fun onFailure(throwable: Throwable)
}
