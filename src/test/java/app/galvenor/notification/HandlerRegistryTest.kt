/*
 * Checks that HandlerRegistry finds handlers by the type they report, that a later registration of
 * a type replaces an earlier one, and that an unknown type gives null.
 */
package app.galvenor.notification

import handlers.ActionHandler
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandlerRegistryTest {
    @Test
    fun actionHandlerFoundByTypeLastOfATypeWinning() {
        fun handler(type: Int) = object : ActionHandler {
            override fun getType() = type
        }
        val first = handler(1)
        val other = handler(2)
        val last = handler(1)
        // Registered in list order, so last is registered after first under type 1.
        listOf(first, other, last).forEach(HandlerRegistry::registerHandler)
        assertSame(last, HandlerRegistry.getHandler(1))
        assertSame(other, HandlerRegistry.getHandler(2))
        assertNull(HandlerRegistry.getHandler(3))
    }
}
