package app.store.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Возобновляет корутину результатом, если она ещё активна.
 *
 * @param value Значение для возобновления
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    // A call made after isActive turns false is dropped silently, so a late result is lost rather
    // than raising.
    if (isActive) resume(value)
}

/**
 * Возобновляет корутину с исключением, если она ещё активна.
 *
 * @param error Исключение для проброса
 */
fun <T> CancellableContinuation<T>.resumeWithExceptionIfActive(error: Throwable) {
    // A failure arriving after isActive is false is discarded, not rethrown.
    if (isActive) resumeWithException(error)
}
