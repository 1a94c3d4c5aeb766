package ru.cysavio.android

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import calratro.GalvenorFlutterPlugin
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.yandex.mapkit.MapKitFactory
import feedback.ui.IxreNiaImpl
import feedback.ui.quietSdk
import feedback.ui.resetSdk
import java.util.concurrent.TimeUnit.SECONDS
import notification.Notifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushHelper
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.sdk.api.network.entities.Design

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use wraps the current NotificationManager in its shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun startSetsUpPushAndMapKitAndLoadsTheSdksCampaigns() {
        resetSdk()
        StandIns(app).use {
            // These are checked before MainActivity starts, so the Application's own start must
            // have set them.
            assertEquals(listOf(GalvenorFirebase), PushHelper.providers)
            assertEquals(listOf("ru_RU", "YOUR_MAPKIT_API_KEY"), listOf(MapKitFactory.getLocale(), MapKitFactory.getApiKey()))
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val sdk = IxreNia.getInstance() as IxreNiaImpl
            assertTrue(sdk.sdkSettings.fieldsEventEnabled)
            // design is private, so it is read by reflection.
            val design = IxreNiaImpl::class.java.getDeclaredField("design").apply { isAccessible = true }.get(sdk) as Design
            assertEquals("#FF1E5BD6", design.mainColor.hexString) // FeedBackThemeSokolov's
            // Campaigns load asynchronously, so the looper runs until some arrive; quietSdk then
            // resets the settings so the SDK stays quiet after the test.
            idleUntil { sdk.loadedCampaigns.isNotEmpty() }
            quietSdk()
        }
    }

    @Test
    fun flutterShellRegistersPluginsAndTellsWhetherLaunchedFromNotificationPreferences() {
        fun launchSettings(intent: Intent): List<Any?> {
            // Each call builds a new activity from the given intent and returns what the shell
            // sent on the launch-settings channel.
            val engine = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().flutterEngine!!
            assertTrue(engine.plugins.has(GalvenorFlutterPlugin::class.java))
            return dartSide(engine, "recieve_launch_settings")
        }
        val preferences = Intent(Intent.ACTION_MAIN).addCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)
        // Only the notification-preferences category yields true; a launcher intent, or one with
        // no category, yields false.
        assertEquals(listOf(mapOf("hasNotificationCategory" to true)), launchSettings(preferences))
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        assertEquals(listOf(mapOf("hasNotificationCategory" to false)), launchSettings(launcher))
        assertEquals(listOf(mapOf("hasNotificationCategory" to false)), launchSettings(Intent(Intent.ACTION_MAIN)))
    }

    @Test
    fun receivedPushShowsANotificationThatOpensMainActivityWithItsData() {
        // The promo key is not a title or body, yet it must still travel as an extra on the
        // notification's intent.
        deliverPush("title" to "Sale", "body" to "Up to 50%", "promo" to "SPRING", "google.message_id" to "m-1")
        val notification = notifications.allNotifications.single()
        assertEquals("acme-android_b2c_id", notification.channelId)
        assertEquals("acme", app.getSystemService(NotificationManager::class.java).getNotificationChannel("acme-android_b2c_id").name)
        // savedIntent is the intent the notification's PendingIntent would start when tapped.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("SPRING", opens.getStringExtra("promo"))
        assertEquals("Sale", PushHelper.getTitle(opens))
        assertEquals("Up to 50%", PushHelper.getBody(opens))
    }

    @Test
    fun openingFromAPushHandlesItOnceTracksItsVisitAndHandsItsTextToFlutter() {
        StandIns(app).use { hosts ->
            deliverPush("title" to "Hello", "body" to "Shipped", "google.message_id" to "m-2")
            // The latest notification's intent launches the activity, as tapping that notification
            // would.
            val launch = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent
            val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            assertEquals(
                listOf(mapOf("title" to "Hello", "message" to "Shipped")),
                dartSide(controller.get().flutterEngine!!, Notifier.CHANNEL)
            )
            // Opening from the push must record exactly one visit with source push.
            assertEquals("push", hosts.push.visits.poll(5, SECONDS)!!["source"].asString)

            // recreate delivers the same launch intent again, and it must not be tracked twice;
            // the empty poll below checks this.
            controller.recreate() // the same launch intent again: handled already
            deliverPush("title" to "Again", "body" to "More", "google.message_id" to "m-3")
            // A new notification's intent, given through onNewIntent, adds its text as the latest
            // channel message and sends its own visit.
            controller.newIntent(shadowOf(notifications.allNotifications.last().contentIntent).savedIntent)
            assertEquals(
                mapOf("title" to "Again", "message" to "More"),
                dartSide(controller.get().flutterEngine!!, Notifier.CHANNEL).last()
            )
            assertEquals("push", hosts.push.visits.poll(5, SECONDS)!!["source"].asString)
            // A second with nothing queued shows that the recreate sent no third visit.
            assertNull(hosts.push.visits.poll(1, SECONDS))

            val viewed = mutableListOf<Intent>()
            // The activity's viewReceiver is swapped for one that records the VIEW intents passed
            // to it.
            controller.get().viewReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    viewed += intent
                }
            }
            val view = Intent(Intent.ACTION_VIEW, Uri.parse("cysavio://orders/42"))
            controller.newIntent(view)
            // A plain MAIN intent must not reach the receiver, so only the link is recorded, along
            // with a visit of source link.
            controller.newIntent(Intent(Intent.ACTION_MAIN))
            assertEquals(listOf(view), viewed)
            assertEquals("link", hosts.push.visits.poll(5, SECONDS)!!["source"].asString)
        }
    }

    @Test
    fun newTokenGoesToThePushBackendAndAppsFlyer() {
        StandIns(app).use { hosts ->
            for (token in listOf("t-1", "t-2")) {
                val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token)
                // Each token arrives as a NEW_TOKEN intent on a newly created service, as Firebase
                // delivers it.
                Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
            }
            val first = hosts.push.tokens.poll(5, SECONDS)!!
            val second = hosts.push.tokens.poll(5, SECONDS)!!
            assertEquals(listOf("t-1", "FCM", "true"), listOf("token", "notificationProvider", "isTokenAvailable").map { first[it].asString })
            assertEquals("t-2", second["token"].asString)
            // Both registrations share one instanceId, and version goes up by one with each new
            // token.
            assertEquals(first["instanceId"], second["instanceId"])
            assertEquals(first["version"].asInt + 1, second["version"].asInt)
            val appsFlyer = app.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).all.values
            // The second token must also appear among the values stored in the appsflyer-data
            // preferences.
            assertTrue(appsFlyer.any { it.toString().contains("t-2") })
        }
    }
}
