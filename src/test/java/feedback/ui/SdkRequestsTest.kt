package feedback.ui

import android.app.Application
import android.content.Context
import android.util.Base64
import feedbackserver.FeedbackServer
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.sdk.api.network.entities.QueueData
import ru.ixrenia.sdk.api.network.entities.RequestType
import ru.ixrenia.sdk.api.sharedPref.entities.UxPrefsValueName

/** Init loads the campaigns; failed requests are retried, dropped or kept. */
@RunWith(RobolectricTestRunner::class)
class SdkRequestsTest {
    /**
     * Robolectric's application, shared by every SDK these tests build; the queue test also reads
     * its shared preferences directly.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Collects the callback names; "ready" is how the tests tell whether init's campaign load
     * finished.
     */
    private val listener = RecordingListener()

    @Before
    fun setUp() = resetSdk()

    @After
    fun tearDown() = quietSdk()

    @Test
    fun initLoadsTheAppsCampaignsLogsThemAndReportsReady() {
        val server = FeedbackServer(0, Paths.get(STUB_DATA))
        try {
            IxreNia.init(app, "demo-app", sdkSettings("http://localhost:${server.port()}"), listener)
            // init returns before loading is done, so the looper is idled until the ready callback
            // arrives.
            waitFor { "ready" in listener.events }

            assertTrue(sdkLogs().containsAll(listOf(
                "Campaigns loaded: 2",
                "Campaign for event order_done (id = 101)",
                "Campaign for event profile_open (id = 102)"
            )))
            // The cast exposes loadedCampaigns, whose keys are the trigger event names and not the
            // campaign ids.
            val sdk = IxreNia.getInstance() as IxreNiaImpl
            assertEquals(setOf("order_done", "profile_open"), sdk.loadedCampaigns.keys)
        } finally {
            server.stop()
        }
    }

    @Test
    fun eventMessageIsLoggedWithItsMessageAndCode() {
        val logger = Logger().apply { settings = SdkSettings().apply { debugEnabled = true } }
        // With debugEnabled set, this event type is formatted with the event name and 30 as the
        // delay in seconds.
        Logger.logEventMessage(logger, EventType.CAMPAIGN_START_WITH_DELAY, "order_done", 30)
        assertEquals("Campaign for event order_done starts in 30 s", sdkLogs().last())
    }

    @Test
    fun failedRequestIsRetriedAfterTheWaitAndDroppedAfterTheCountSetLast() {
        val server = StatusServer(500)
        try {
            IxreNia.init(app, "demo-app", sdkSettings(server.url).apply { reconnectCount = 5 }, listener)
            // setSettings before the first failure: its count (2 retries) is the one that holds
            IxreNia.getInstance()!!.setSettings(sdkSettings(server.url).apply { reconnectCount = 2 })
            // The first request gets a 500; with 2 retries it goes out once plus twice more and is
            // then dropped.
            waitFor { "Request dropped after an error" in sdkLogs() }
            // Three more seconds with the looper running show that no further attempt follows the
            // drop.
            pass(3000)

            // 1 first attempt + 2 retries = 3 hits, not the 6 that reconnectCount 5 would allow.
            assertEquals(3, server.hits.size)
            // reconnectTimeout is 1 in sdkSettings, and the test expects that to mean at least
            // 1000 ms between attempts.
            assertTrue(server.hits[1] - server.hits[0] >= 1000)
            assertTrue(sdkLogs().containsAll(listOf("Request failed, retries left: 2", "Request failed, retries left: 1")))
            // The campaign load never succeeded, so ready must not have been reported.
            assertFalse("ready" in listener.events)
        } finally {
            server.stop()
        }
    }

    @Test
    fun requestAnsweredGoneIsDroppedWithoutRetry() {
        val server = StatusServer(410)
        try {
            IxreNia.init(app, "demo-app", sdkSettings(server.url).apply { reconnectCount = 5 }, listener)
            waitFor { "Request dropped after an error" in sdkLogs() }
            pass(3000)

            // A 410 answer is final: one hit only, although reconnectCount would allow 5 retries.
            assertEquals(1, server.hits.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun requestsQueuedWhenTheAppStoppedAreSentAfterTheNextStart() {
        // The previous run: its queue kept a visit it could not send before the app stopped.
        val previous = DaggerAppComponent.builder().app(app).appId("demo-app")
            .finishListener(object : CampaignFinishListener {
                override fun onFinish() {}
            })
            .settings(SdkSettings()).build()
        // Installing this component statically lets its queue provider write to the shared
        // preferences that the next SDK will read.
        SdkComponent.sdkComponent = previous
        previous.queueProvider.get().add(QueueData(RequestType.POST_VISITS, 101))
        // ...behind an entry that fails to parse and one that reads as null
        val prefs = app.getSharedPreferences("ux_sdk_settings", Context.MODE_PRIVATE)
        val saved = UxPrefsValueName.UX_SAVED_REQUESTS.name
        val unreadable = listOf("{", "null").map { Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) }
        // The two Base64 entries, one not valid JSON and one that parses to null, go in front of
        // the stored visit, joined with the same separator, so startup has to skip them without
        // losing the visit.
        prefs.edit().putString(saved, (unreadable + prefs.getString(saved, "")!!).joinToString("‚‗‚")).commit()
        // Forgets the previous SDK, so init builds a new one that can reach the visit only through
        // storage.
        resetSdk()

        val server = FeedbackServer(0, Paths.get(STUB_DATA))
        try {
            IxreNia.init(app, "demo-app", sdkSettings("http://localhost:${server.port()}"), listener)
            // the visit goes first; with no campaigns loaded yet, they are fetched after it
            waitFor { "ready" in listener.events }

            // Exactly one visit arrives, for campaign 101, so the queued entry is sent once and
            // the unreadable entries send nothing.
            assertEquals(101, server.visits.single()["campaignId"].asInt)
            // The stored queue is rewritten as empty once the visit has gone out.
            waitFor { prefs.getString(saved, null) == "" } // what was sent is gone from storage
        } finally {
            server.stop()
        }
    }
}
