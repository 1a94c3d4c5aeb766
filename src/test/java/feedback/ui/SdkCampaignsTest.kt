/*
 * Tests the SDK's campaign start rules and its runtime setters against a FeedbackServer fed a
 * generated file of five campaigns. Their rules are: none; not multi-visited with a 60 s global
 * delay (two campaigns); a start after three calls; and a start after 2 s. setUp writes that file
 * with dataFile into a temporary folder, starts the server and initialises the SDK with the
 * listener. It keeps the implementation object so tests can call it directly and read
 * loadedCampaigns. Tests compare the listener's events, the log lines from sdkLogs, and the visits
 * and answers the server records.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import android.graphics.Color
import feedbackserver.FeedbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.pub.sdk.UXFbProperties

/** Starting and stopping campaigns, and what setTheme/Settings/Properties/listener change. */
@RunWith(RobolectricTestRunner::class)
class SdkCampaignsTest {
    @get:Rule
    val dir = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val listener = RecordingListener()
    private lateinit var server: FeedbackServer
    private lateinit var sdk: IxreNiaImpl
    /**
     * Kept as a controller so tests can recreate and destroy the activity.
     */
    private lateinit var activity: ActivityController<Activity>

    @Before
    fun setUp() {
        resetSdk()
        // Each triple holds an event name, a campaign id and extra campaign properties.
        val data = dataFile(
            dir.root,
            Triple("plain", 201, mapOf()),
            Triple("once", 202, mapOf("isMultiVisited" to false, "campaignDelayTimer" to 60)),
            Triple("once2", 203, mapOf("isMultiVisited" to false, "campaignDelayTimer" to 60)),
            Triple("thrice", 204, mapOf("counts" to 3)),
            Triple("later", 205, mapOf("seconds" to 2))
        )
        server = FeedbackServer(0, data.toPath())
        IxreNia.init(app, "demo-app", sdkSettings("http://localhost:${server.port()}"), listener)
        sdk = IxreNia.getInstance() as IxreNiaImpl
        waitFor { "ready" in listener.events }
        activity = Robolectric.buildActivity(Activity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup()
    }

    @After
    fun tearDown() {
        quietSdk()
        server.stop()
    }

    private fun formShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun startCampaignStartsTheMatchingCampaignReportsItAndPostsAVisit() {
        sdk.startCampaign("plain")

        // The start event is checked without waiting, so it is reported before startCampaign
        // returns.
        assertEquals(listOf("ready", "start 201"), listener.events)
        assertTrue(formShown())
        assertTrue("Campaign started: plain (id = 201)" in sdkLogs())
        // The visit post arrives later than the start event, so the test waits for it.
        waitFor { server.visits.isNotEmpty() }
        assertEquals(201, server.visits.single()["campaignId"].asInt)
    }

    @Test
    fun eachRefusalIsLoggedAndStartsNothing() {
        sdk.startCampaign("nope")
        // thrice needs three calls: the first two only log how many calls are left, and the third
        // starts 204.
        sdk.startCampaign("thrice")
        sdk.startCampaign("thrice")
        assertEquals(listOf("ready"), listener.events)
        sdk.startCampaign("thrice")
        assertEquals("start 204", listener.events.last())
        // plain is refused while 204 is still active.
        sdk.startCampaign("plain")
        // The stop ends 204 so that once can start; its terminate event is filtered out below.
        sdk.stopCampaign()
        sdk.startCampaign("once")
        sdk.stopCampaign()
        // once2 comes within the 60 s global delay that began with once, so it is refused.
        sdk.startCampaign("once2")

        // Dropping the terminate events from the stops leaves only the starts.
        assertEquals(listOf("ready", "start 204", "start 202"), listener.events.filter { !it.startsWith("terminate") })
        assertTrue(sdkLogs().containsAll(listOf(
            "No campaign for event nope",
            "Campaign for event thrice starts after 3 calls, 2 left",
            "Campaign for event thrice starts after 3 calls, 1 left",
            "Campaign for event plain not started: another campaign is active"
        )))
        assertTrue(sdkLogs().any { it.startsWith("Campaign for event once2 not started: global delay 60 s") })
    }

    @Test
    fun delayedStartStartsAfterItsDelay() {
        sdk.startCampaign("later")
        // A second call while the first is waiting is logged and does not queue another start.
        sdk.startCampaign("later")
        // After 1 s of the 2 s delay, nothing has started yet.
        pass(1000)
        assertEquals(listOf("ready"), listener.events)

        waitFor { "start 205" in listener.events }
        assertTrue(sdkLogs().containsAll(listOf(
            "Campaign for event later starts in 2 s",
            "Campaign for event later is already waiting for its delayed start"
        )))
    }

    @Test
    fun stopCampaignClosesTheActiveCampaignAndCancelsDelayedStarts() {
        sdk.startCampaign("plain")
        sdk.startCampaign("later")
        assertTrue(formShown())

        sdk.stopCampaign()
        // 3 s is past later's 2 s delay, so a delayed start that survived the stop would already
        // have happened.
        pass(3000)

        assertFalse(formShown())
        assertFalse("start 205" in listener.events)
        sdk.startCampaign("plain")
        // plain starts again after the stop, which shows no campaign remained active.
        assertEquals(2, listener.events.count { it == "start 201" })
    }

    @Test
    fun activeCampaignReopensOnARecreatedActivityAndEndsWithAFinishedOne() {
        sdk.startCampaign("plain")
        val first = ShadowDialog.getLatestDialog()

        // The recreated activity gets the still-active campaign in a new dialog, with no second
        // start event.
        activity.recreate()
        waitFor { ShadowDialog.getLatestDialog() !== first && formShown() }
        assertEquals(listOf("ready", "start 201"), listener.events)

        activity.get().finish()
        // Finishing and destroying the activity ends the campaign with a terminate event.
        activity.pause().stop().destroy()
        waitFor { "terminate 201" in listener.events }
    }

    @Test
    fun setThemeGivesCampaignsTheThemesDesign() {
        sdk.setTheme(R.style.FeedBackThemeSokolov)
        sdk.startCampaign("plain")

        val design = sdk.loadedCampaigns.getValue("plain").design
        // The expected values are the theme's colours for these two design fields.
        assertEquals(Color.parseColor("#1E5BD6"), design.mainColor.intValue)
        assertEquals(Color.parseColor("#143F96"), design.btnBgColorActive.intValue)
    }

    @Test
    fun setSettingsChangesTheGlobalDelayAndLogging() {
        // startGlobalDelayTimer 3 replaces the 60 s from the campaign data as the delay the log
        // reports.
        sdk.setSettings(sdkSettings("http://localhost:${server.port()}").apply { startGlobalDelayTimer = 3 })
        sdk.startCampaign("once")
        sdk.stopCampaign()
        sdk.startCampaign("once2")
        assertTrue(sdkLogs().any { it.startsWith("Campaign for event once2 not started: global delay 3 s") })
        // 3.1 s is past the 3 s delay, so the next start of once2 succeeds.
        pass(3100)
        sdk.startCampaign("once2")
        assertTrue("start 203" in listener.events)

        // With debugEnabled false, a refused event leaves nothing in the logs.
        sdk.setSettings(sdkSettings("http://localhost:${server.port()}").apply { debugEnabled = false })
        sdk.startCampaign("nope")
        assertFalse(sdkLogs().any { it.contains("nope") })
    }

    @Test
    fun setPropertiesAndListenerApplyToTheNextCampaign() {
        val other = RecordingListener()
        // The new listener takes over, so the original one keeps only its ready event.
        sdk.setUxFbEventsListener(other)
        sdk.setProperties(UXFbProperties.empty.apply { add("plan", "free") })
        // The second setProperties replaces the first rather than merging with it: the answer's
        // properties hold only tier.
        sdk.setProperties(UXFbProperties.empty.apply { add("tier", "pro") })
        sdk.startCampaign("plain")
        sdk.stopCampaign()
        // Stopping the campaign is followed by the answers post the test waits for.
        waitFor { server.answers.isNotEmpty() }

        assertEquals(listOf("ready"), listener.events)
        assertEquals(listOf("start 201", "terminate 201"), other.events)
        val answers = server.answers.single()
        assertEquals(201, answers["campaignId"].asInt)
        assertEquals("{\"tier\":\"pro\"}", answers["properties"].toString())
    }
}
