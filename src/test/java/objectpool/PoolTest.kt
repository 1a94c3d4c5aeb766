/*
 * Checks both pools: a SynchronizedPool of size 2 accepts two releases and refuses a third, then
 * hands objects back newest first and returns null once it is empty. A SimplePool throws
 * IllegalStateException when the same object is released twice.
 */
package objectpool

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PoolTest {
    @Test
    fun releasedObjectsComeBackLastInFirstUpToTheLimit() {
        val pool = SynchronizedPool<Any>(2)
        val (a, b, c) = List(3) { Any() }
        assertTrue(pool.release(a))
        assertTrue(pool.release(b))
        assertFalse(pool.release(c))
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test(expected = IllegalStateException::class)
    fun doubleReleaseIsRefused() {
        val pool = SimplePool<Any>(2)
        val a = Any()
        pool.release(a)
        pool.release(a)
    }
}
