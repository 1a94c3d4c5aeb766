package objectpool

/**
 * Pool of objects.
 */
internal interface Pool<T : Any> {

    /**
     * Acquire a object from this Pool.
     *
     * @return The acquired instance if successful, `null` if the Pool is empty.
     */
    fun acquire(): T?

    /**
     * Release an object to this Pool.
     *
     * @param instance the object to release
     *
     * @return `true` if the object went back in the pool, `false` if the pool is
     * full and the instance is discarded.
     */
    fun release(instance: T): Boolean
}
