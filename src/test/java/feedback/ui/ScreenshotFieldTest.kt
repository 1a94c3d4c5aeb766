/*
 * Exercises the slide-in campaign's screenshot field through its dialogs: the capture dialog that
 * replaces the form, the gallery of device images, the full-size preview, and the upload when the
 * campaign stops. setUp starts the campaign directly instead of through startForm, with its own
 * themed activity, and keeps the form dialog in form. Helpers open further dialogs and take the
 * newest one from ShadowDialog, while form stays fixed, so tests can move between the dialogs.
 * idle here runs the main looper directly.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import feedbackserver.FeedbackServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.ixrenia.pub.sdk.IxreNia

/** The screenshot field of the stand-in's campaign 102 — take, attach, preview, upload. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DrawingPixelCopy::class])
class ScreenshotFieldTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val listener = RecordingListener()
    private lateinit var server: FeedbackServer
    private lateinit var activity: Activity
    /**
     * The form dialog as first shown; dialogs opened later do not replace this reference.
     */
    private lateinit var form: Dialog

    @Before
    fun setUp() {
        resetSdk()
        server = FeedbackServer(0, File(STUB_DATA).toPath())
        IxreNia.init(app, "demo-app", sdkSettings("http://localhost:${server.port()}"), listener)
        waitFor { "ready" in listener.events }
        // The theme is set before setup creates the activity, so views inflated during create use
        // it.
        activity = Robolectric.buildActivity(Activity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        IxreNia.getInstance()!!.startCampaign("profile_open")
        form = ShadowDialog.getLatestDialog()
        idle()
    }

    @After
    fun tearDown() {
        quietSdk()
        server.stop()
    }

    /**
     * Runs the queued main-looper tasks, unlike the file-level idle, which goes through waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * The form can remain showing while its decor view is hidden, so both conditions are checked.
     */
    private fun formShown() = form.isShowing && form.window!!.decorView.visibility == View.VISIBLE

    private fun images() = form.findViewById<LinearLayout>(R.id.uxFormScreenshotImages)

    /** Taps the field's take button and returns the capture dialog it opens. */
    private fun openCapture(): Dialog {
        tap(form.findViewById(R.id.uxFormScreenshotTakeButton))
        // assertNotSame makes sure a new dialog opened rather than the form being returned again.
        return ShadowDialog.getLatestDialog().also { assertNotSame(form, it) }
    }

    private fun take() = openCapture().run {
        // A touch on the capture area comes first; the test below shows that this hides the hint
        // before the capture.
        findViewById<View>(R.id.clUxfSsView).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10f))
        tap(findViewById(R.id.ux_feedback_IcScreenshotButtonScreenshot))
    }

    /**
     * The down time is fixed at 0 and x at 100; only the event time and y differ between calls.
     */
    private fun touch(action: Int, time: Long, y: Float) =
        MotionEvent.obtain(0, time, action, 100f, y, 0)

    @Test
    fun takeHidesTheFormAndBringsItBackWithTheCapture() {
        val capture = openCapture()
        val hint = capture.findViewById<TextView>(R.id.uxFormTakeScreenshotHinttextView)
        assertTrue(capture.isShowing)
        assertFalse(formShown())
        assertEquals(View.VISIBLE, hint.visibility)

        capture.findViewById<View>(R.id.clUxfSsView).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10f))
        // The hint becomes INVISIBLE, keeping its space, once the area is touched.
        assertEquals(View.INVISIBLE, hint.visibility)
        tap(capture.findViewById(R.id.ux_feedback_IcScreenshotButtonScreenshot))

        assertFalse(capture.isShowing)
        assertTrue(formShown())
        // One capture adds one image view to the field.
        assertEquals(1, images().childCount)
    }

    @Test
    fun closingTheCaptureDialogBringsTheFormBackWithoutAnImage() {
        val capture = openCapture()
        tap(capture.findViewById(R.id.ux_feedback_IcScreenshotButtonClose))

        assertFalse(capture.isShowing)
        assertTrue(formShown())
        assertEquals(0, images().childCount)
    }

    @Test
    fun attachListsTheDevicesImagesAndAddsThosePicked() {
        // Four small PNGs among the device's images.
        val png = ByteArrayOutputStream().also {
            // The bytes of one 8×8 PNG serve every inserted image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        repeat(4) {
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "image$it.png")
                // Each image gets a distinct DATE_ADDED from 0 to 3.
                put(MediaStore.Images.Media.DATE_ADDED, it)
            })!!
            // The shadow resolver returns the PNG bytes whenever this uri is opened.
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        }
        // Started with the app on a device, from the Picasso AAR's manifest.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        // One capture is taken first, so the field already holds one image when the gallery opens.
        take()
        tap(form.findViewById(R.id.uxFormScreenshotAttachButton))
        val gallery = ShadowDialog.getLatestDialog()
        val list = gallery.findViewById<RecyclerView>(R.id.uxFormAttachScreenshotList)
        assertEquals(4, list.adapter!!.itemCount)
        fun item(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun badge(position: Int) = item(position).findViewById<TextView>(R.id.checkedText)

        // With one image in the field, two more reach its limit of three: the rest can't be picked.
        tap(item(3))
        tap(item(1))
        // Badges number the picks in order: item 3 was picked first and item 1 second.
        assertEquals(listOf("1", "2"), listOf(badge(3).text, badge(1).text).map(CharSequence::toString))
        assertFalse(item(0).isEnabled)
        // Unpicking the first renumbers the second and frees the others.
        tap(item(3))
        assertEquals("1", badge(1).text.toString())
        assertEquals(View.INVISIBLE, badge(3).visibility)
        assertTrue(item(0).isEnabled)
        tap(item(0))
        // Item 0, picked now, comes after item 1 and so gets badge 2.
        assertEquals("2", badge(0).text.toString())

        tap(gallery.findViewById(R.id.uxFormAttachScreenshotAdd))
        assertFalse(gallery.isShowing)
        // The one capture plus two picks gives three image views.
        assertEquals(3, images().childCount)
    }

    @Test
    fun tappingAnImageShowsItFullSizeUntilAFlingDown() {
        take()
        take()
        // Index 1 is the second capture, hence the caption 2 / 2.
        tap(images().getChildAt(1))
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        assertEquals("2 / 2", preview.findViewById<TextView>(R.id.uxFormPreviewScreenshotInfoTextView).text.toString())

        // Sends a down, two moves and an up 10 ms apart, covering the distance in thirds; for
        // example, 400 to 100 passes through 300 and 200.
        fun fling(fromY: Float, toY: Float) {
            val start = SystemClock.uptimeMillis()
            preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, start, fromY))
            for (step in 1..3) {
                val action = if (step == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
                preview.dispatchTouchEvent(touch(action, start + step * 10, fromY + (toY - fromY) * step / 3))
            }
            idle()
        }
        // An upward fling leaves the preview open; the downward one below closes it.
        fling(400f, 100f)
        assertTrue(preview.isShowing)
        fling(100f, 400f)
        assertFalse(preview.isShowing)
    }

    @Test
    fun whenTheCampaignFinishesEachImageIsPostedUnderTheNameItsAnswerGives() {
        take()
        take()
        // Stopping the campaign is what leads to the uploads the server records.
        IxreNia.getInstance()!!.stopCampaign()

        waitFor { server.screenshots.size == 2 && server.answers.isNotEmpty() }
        val names = server.screenshots.map { it["fileName"].asString }
        // Two distinct names show that each capture is posted under its own file name.
        assertEquals(2, names.toSet().size)
        server.screenshots.forEach { assertTrue(Base64.getDecoder().decode(it["fileData"].asString).isNotEmpty()) }
        val shot = server.answers.single()["pages"].asJsonArray.flatMap { it.asJsonObject["fields"].asJsonArray }
            .map { it.asJsonObject }.single { it["fieldId"].asString == "shot" }
        // The field's answer lists the same names in the order the server received the images.
        assertEquals(names, shot["value"].asJsonArray.map { it.asString })
    }
}
