package ru.cysavio.android

import android.os.Looper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app under Robolectric, its Android host here: the Application and MainActivity come
 * from the manifest, the feedback and push backend stand-ins run where the app's settings point,
 * and what the app logs is printed. Runs for -Dlauncher.seconds (default 20):
 *   mvn -B -o test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        // use() stops both servers when the run ends or fails.
        StandIns(RuntimeEnvironment.getApplication()).use {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // The property is in seconds, so the default of 20 gives 20000 ms.
            val until = System.currentTimeMillis() + (System.getProperty("launcher.seconds") ?: "20").toLong() * 1000
            while (System.currentTimeMillis() < until) {
                // The main looper is idled again and again, so replies that the servers' threads
                // post get handled.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun printLogs() {
            // This is set before any test, so everything the app logs reaches stdout.
            ShadowLog.stream = System.out
        }
    }
}
