/*
 * Checks that a timer from TimerFactory runs each scheduled task on a thread carrying the name it
 * was given.
 */
package app.util.timer

import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TimerFactoryTest {
    @Test
    fun timerRunsTasksOnItsNamedThread() {
        val timer = TimerFactory.createTimer("galvenor-timer", true)
        // Each task counts it down, so the test waits for both runs instead of sleeping.
        val ran = CountDownLatch(2)
        val threads = mutableListOf<String>()
        // Schedules two tasks, with delays of 0 and 10 ms.
        repeat(2) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    synchronized(threads) { threads += Thread.currentThread().name }
                    ran.countDown()
                }
            }, it * 10L)
        }
        assertTrue(ran.await(5, SECONDS))
        timer.cancel()
        // Read only after both countdowns, so both names are in the list.
        assertEquals(listOf("galvenor-timer", "galvenor-timer"), threads)
    }
}
