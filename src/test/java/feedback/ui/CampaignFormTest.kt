/*
 * Drives the feedback SDK's campaign form end to end under Robolectric. Each test starts a
 * campaign from a local FeedbackServer loaded with a campaign JSON file. It taps, types and drags
 * on the shown dialog, finding views by their visible text. It then reads the answer posted back
 * to that server, or the events the RecordingListener collected. start goes through the top-level
 * startForm, which FormWindowTest also uses; startForm sets the shared formActivity and returns
 * the server. data writes an edited copy of the default JSON to a temp directory, so a test can
 * change transforms or fields without touching the shared file.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import feedbackserver.FeedbackServer
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.pub.sdk.UXFbSettings

/** The campaign form's fields, pages and endings, as a person uses them. */
@RunWith(RobolectricTestRunner::class)
class CampaignFormTest {
    /**
     * Collects the SDK's event strings and field values; tests look for entries such as "start
     * 101" or "finish 101".
     */
    private val listener = RecordingListener()
    /**
     * Set by start and stopped in tearDown; it stays null when a test fails before any form
     * starts.
     */
    private var server: FeedbackServer? = null

    @Before
    fun setUp() = resetSdk()

    @After
    fun tearDown() {
        quietSdk()
        server?.stop()
    }

    @Test
    fun eachFieldKindShowsInTheDesignAndGivesItsValue() {
        // p1's button leads to p2 here (no skip to the last page)
        start("order_done", data { it.getAsJsonArray("transforms").remove(1) })
        tap("No")
        type("Tell us more", "Late delivery")
        tap("Speed")
        tap("Support")
        val no = textView("No")
        assertEquals(0xFF212121.toInt(), no.currentTextColor) // the design's text01Color, checked
        assertEquals(0xFF616161.toInt(), textView("Price").currentTextColor) // text02Color
        tap("Next")
        // On these sliders, 0.9 of the width gives 9 on the recommend scale and the full width
        // gives 5 stars, as the answer checks below expect.
        drag(seekBar("Would you recommend us?"), 0.9f)
        drag(seekBar("Rate the delivery"), 1f)
        tap("Send")
        tap("Close")
        // The answer reaches the server only after Close, so the test waits for it before reading.
        waitFor { server!!.answers.isNotEmpty() }

        // single also asserts that exactly one answer was posted.
        val answer = server!!.answers.single()
        assertEquals("no", answer.value("liked").asString)
        assertEquals("Late delivery", answer.value("why").asString)
        assertEquals(listOf("speed", "support"), answer.value("topics").asJsonArray.map { it.asString })
        assertEquals(9, answer.value("nps").asInt)
        assertEquals(5, answer.value("stars").asInt)
    }

    @Test
    fun slideInShowsSmilesImageAndEmail() {
        start("profile_open")
        val image = dialog().findViewById<ImageView>(R.id.uxFormImage)
        // The as? casts turn a missing or non-bitmap image into null, which fails the check.
        assertNotNull((image.drawable as? BitmapDrawable)?.bitmap)
        tap("Good")
        type("name@example.com", "me@example.com")
        tap("Send")
        assertTrue(find("Your feedback helps us improve.") != null)
        tap("Close")
        waitFor { server!!.answers.isNotEmpty() }

        val answer = server!!.answers.single()
        // Tapping Good gives the mood field the value 4.
        assertEquals(4, answer.value("mood").asInt)
        assertEquals("me@example.com", answer.value("mail").asString)
    }

    @Test
    fun transformsShowFieldsAndPickThePageAndRequiredFieldsHoldThePage() {
        start("order_done")
        // shown = false lets find return a hidden label; its parent is the row that the transform
        // shows and hides.
        val why = textView("What went wrong?", shown = false).parent as View
        assertEquals(View.GONE, why.visibility)
        tap("Next")
        // Next with the required question unanswered keeps the form on page 1 of 2 and shows that
        // question's warning.
        assertNotNull(find("1/2"))
        val warning = textView("Please choose an answer")

        tap("No")
        assertEquals(View.VISIBLE, why.visibility)
        assertEquals(View.GONE, warning.visibility)
        tap("Yes")
        assertEquals(View.GONE, why.visibility)

        // topics filled: its transform names the last page
        tap("Price")
        tap("Next")
        assertNotNull(find("Thank you for your answers!"))
        tap("Close")
        waitFor { server!!.answers.isNotEmpty() }
        val pages = server!!.answers.single()["pages"].asJsonArray.map { it.asJsonObject["pageId"].asString }
        // The transform skipped p2, so only p1 and p3 appear in the answer.
        assertEquals(listOf("p1", "p3"), pages)
        // The later Yes replaced the earlier No in the answer.
        assertEquals("yes", server!!.answers.single().value("liked").asString)
    }

    @Test
    fun buttonWithoutTransitionGoesToTheNextPageAndButtonsFollowTheirTransforms() {
        start("order_done", data { campaign ->
            val transforms = campaign.getAsJsonArray("transforms")
            // Index 2 is removed before index 1 so the indices stay valid; removing 1 first would
            // shift the old element 2 down to index 1.
            transforms.remove(2)
            transforms.remove(1)
            // The added transform shows p2's button only once the nps field is filled.
            transforms.add(JsonParser.parseString(
                """{"id":"send","rule":"filled","action":"show","fromPage":"p2","fromField":"nps","toButton":"p2next"}"""
            ))
        })
        tap("Yes")
        tap("Next")
        assertNotNull(find("2/2"))
        // The button starts hidden, so it can only be found with shown = false.
        val send = textView("Send", shown = false)
        assertEquals(View.GONE, send.visibility)
        drag(seekBar("Would you recommend us?"), 0.3f)
        assertEquals(View.VISIBLE, send.visibility)
    }

    @Test
    fun lastPageFinishesWithAnswersAndFieldEvents() {
        start("order_done")
        tap("Yes")
        tap("Next")
        tap("Send")
        tap("Close")
        // The answer and the finish event both arrive asynchronously, so the test waits for both.
        waitFor { server!!.answers.isNotEmpty() && "finish 101" in listener.events }

        assertTrue("fields 101" in listener.events)
        assertEquals(listOf("yes"), listener.fieldValues["liked"]?.toList()) // kept after the finish
        // A form that reaches its last page and is closed counts as finished, not terminated.
        assertFalse("terminate 101" in listener.events)
        val pages = server!!.answers.single()["pages"].asJsonArray
        assertEquals(listOf("p1", "p2", "p3"), pages.map { it.asJsonObject["pageId"].asString })
        assertFalse(dialog().isShowing)
    }

    @Test
    fun lastPageClosesItselfAfterItsAutocloseDelay() {
        // The test expects autoclose 1 to close the last page about a second later; the 900 ms
        // bound leaves some slack for timing.
        start("order_done", data { it.addProperty("autoclose", 1) })
        tap("Yes")
        tap("Next")
        tap("Send")
        val shown = System.currentTimeMillis()
        waitFor { "finish 101" in listener.events }
        assertTrue(System.currentTimeMillis() - shown >= 900)
    }

    @Test
    fun closeButtonTerminatesReportingThePagesReached() {
        start("order_done")
        tap("Yes")
        tap("Next")
        tap("Close the form")
        waitFor { server!!.answers.isNotEmpty() && "terminate 101" in listener.events }

        assertFalse("finish 101" in listener.events)
        val pages = server!!.answers.single()["pages"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("p1", "p2"), pages.map { it["pageId"].asString })
        // The last page reached carries close = 1.
        assertEquals(1, pages.last()["close"].asInt)
    }

    @Test
    @Config(shadows = [DrawingPixelCopy::class])
    fun requiredScreenshotFieldHoldsThePageUntilItHasAnImage() {
        // data(1) edits the second campaign of demo-app, the profile_open one that has the shot
        // field, and makes that field required.
        start("profile_open", data(1) { campaign ->
            campaign.getAsJsonArray("pages")[0].asJsonObject.getAsJsonArray("fields").map { it.asJsonObject }
                .single { it["id"].asString == "shot" }.addProperty("required", true)
        })
        tap("Good")
        tap("Send")
        // With no image, the required field holds the page, so the thank-you text never appears.
        assertNull(find("Your feedback helps us improve."))
        tap("Take a screenshot")
        // A touch on the capture area comes before the capture button is pressed; DrawingPixelCopy
        // then supplies the pixels.
        dialog().findViewById<View>(R.id.clUxfSsView)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        dialog().findViewById<View>(R.id.ux_feedback_IcScreenshotButtonScreenshot).performClick()
        // The shadow posts its result to a handler, so the looper must run before the image is
        // attached.
        idle()
        tap("Send")
        assertNotNull(find("Your feedback helps us improve."))
    }

    @Test
    fun ratingSliderLeavesItsErrorStateWithoutReportingMarks() {
        start("order_done")
        val marks = mutableListOf<Int>()
        // The widget is built directly on an inflated rating layout, outside the form, so that
        // only its own listener is observed.
        val view = formActivity.layoutInflater.inflate(R.layout.ux_form_rating_field, null)
        val design = (IxreNia.getInstance() as IxreNiaImpl).loadedCampaigns.getValue("profile_open").design
        val widget = RatingWidget(view.findViewById(R.id.uxFormRatingWidget), design, object : RatingChangeListener {
            override fun onRatingChanged(rating: Int) {
                marks += rating
            }
        }, 5)
        formActivity.setContentView(view)
        idle()
        val bar = view.findViewById<SeekBar>(R.id.ratingSeekBar)
        drag(bar, 1f)
        widget.setSelectedState(true)
        val errorThumb = bar.thumb
        // Marks from the drag and from entering the error state are discarded, so only marks
        // reported on leaving it are checked.
        marks.clear()
        widget.setSelectedState(false)
        assertEquals(listOf<Int>(), marks) // the user's mark stands

        widget.setSelectedState(true)
        drag(bar, 1f)
        // A new thumb drawable after the drag shows that user input replaced the error look.
        assertNotSame(errorThumb, bar.thumb)
    }

    // --- a person's hands and eyes on the form

    private fun start(event: String, data: File = File(STUB_DATA), settings: UXFbSettings.() -> Unit = {}) =
        startForm(event, data, listener, settings).also { server = it }

    /**
     * campaign indexes the demo-app array. The edited JSON goes into a new temp directory together
     * with every PNG next to the default file, so the campaigns keep their images.
     */
    private fun data(campaign: Int = 0, change: (JsonObject) -> Unit): File {
        val root = JsonParser.parseString(File(STUB_DATA).readText()).asJsonObject
        change(root.getAsJsonObject("apps").getAsJsonArray("demo-app")[campaign].asJsonObject)
        val dir = Files.createTempDirectory("form").toFile()
        File(STUB_DATA).parentFile.listFiles { f -> f.extension == "png" }!!.forEach { it.copyTo(File(dir, it.name)) }
        return File(dir, "campaigns.json").apply { writeText(root.toString()) }
    }

    private fun textView(text: String, shown: Boolean = true) = find(text, shown) as TextView

    /**
     * The slider is the single SeekBar under the title's parent row; single fails if there are
     * none or several.
     */
    private fun seekBar(title: String) = (textView(title).parent as View).let { views(it).filterIsInstance<SeekBar>().single() }

    private fun tap(text: String) {
        var view: View = find(text) ?: error("no '$text' on the form")
        // Climbs from the matched text to its nearest clickable ancestor, because a label inside
        // an option or button may not be clickable itself.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun type(hint: String, text: String) {
        // Fields are found by hint, so each hint must be unique within the dialog.
        val edit = views(dialog().window!!.decorView).filterIsInstance<EditText>().single { it.hint == hint }
        edit.requestFocus()
        edit.setText(text)
        idle()
    }

    /** Drags the thumb from the middle to [at] of the bar's width. */
    private fun drag(bar: SeekBar, at: Float) {
        // Example: a 300 px bar with 20 px padding on each side and at = 0.5 gives x = 20 + 260 ×
        // 0.5 = 150.
        val y = bar.height / 2f
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * at
        val time = SystemClock.uptimeMillis()
        // The press starts at the bar's centre, moves to x and lifts there, all stamped with the
        // same time.
        listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)
            .forEach { (action, ex) -> bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, ex, y, 0)) }
        idle()
    }

    /**
     * Flattens the fields of every page in an answer and returns the value of the field with this
     * id; single fails if the id is missing or repeated.
     */
    private fun JsonObject.value(fieldId: String): JsonElement = this["pages"].asJsonArray
        .flatMap { it.asJsonObject["fields"].asJsonArray }.map { it.asJsonObject }
        .single { it["fieldId"].asString == fieldId }["value"]
}

// Shared with FormWindowTest.

internal fun startForm(event: String, data: File, listener: RecordingListener, settings: UXFbSettings.() -> Unit): FeedbackServer {
    val server = FeedbackServer(0, data.toPath())
    val app = RuntimeEnvironment.getApplication()
    // The SDK is pointed at whatever port the server reports, so tests never clash over a fixed
    // port.
    IxreNia.init(app, "demo-app", sdkSettings("http://localhost:${server.port()}").apply {
        // Field events are enabled so the listener receives the "fields" entries and values that
        // the tests check.
        fieldsEventEnabled = true
        // The test's own settings run last, so they override the defaults above.
        settings()
    }, listener)
    // The campaign is started only after the listener has seen ready.
    waitFor { "ready" in listener.events }
    // setup() brings a blank activity through create, start and resume, giving the form a
    // foreground activity.
    formActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
    IxreNia.getInstance()!!.startCampaign(event)
    waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    return server
}

/**
 * Set by startForm and read by tests that inflate views or watch for touches on the app.
 */
internal lateinit var formActivity: Activity

/**
 * The most recent dialog, which is no longer the form once a capture or gallery dialog opens.
 */
internal fun dialog(): Dialog = ShadowDialog.getLatestDialog()

/**
 * Reuses waitFor with a condition that is true at once, to let pending work settle after an
 * action.
 */
internal fun idle() = waitFor { true }

/**
 * Walks the tree depth-first, parent before children, so find returns the outermost match first.
 */
internal fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: listOf())

/** The (shown) view whose text or description is [text]. */
internal fun find(text: String, shown: Boolean = true): View? = views(dialog().window!!.decorView).firstOrNull {
    (it.isShown || !shown) && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text)
}
