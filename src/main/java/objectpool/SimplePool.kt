/*
 * Fixed-capacity stack of reusable objects: release pushes onto the end of items and acquire pops
 * the newest, so instances come back last-in first-out. There is no locking here; SynchronizedPool
 * adds it.
 */
package objectpool

/**
 * Simple (non-synchronized) pool of objects.
 */
internal open class SimplePool<T : Any> : Pool<T> {
    private val items: Array<Any?>
    /**
     * Number of pooled items; slots below size hold them, the rest are null.
     */
    private var size = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize the maximum number of elements that the pool can hold.
     */
    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun release(instance: T): Boolean {
        // An identity scan over pooled items catches a double release, throwing
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the handed-out object.
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
