/*
 * Thread-safe SimplePool: acquire and release each run the parent logic while holding one private
 * lock, so pushes and pops never interleave.
 */
package objectpool

/**
 * Synchronized pool of objects
 */
internal open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
