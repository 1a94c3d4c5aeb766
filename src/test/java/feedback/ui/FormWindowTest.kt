/*
 * Checks how the form's window looks and handles touches on a tall 360×1200 dp screen, for the
 * popup campaign and the slide-in campaign. Each test starts a campaign through the shared
 * startForm with its own blackout colour, opacity, blur and blocking settings. It then either
 * inspects the layered background of the dialog's decor view, or sends a tap near the top edge and
 * checks whether the app's content view received it.
 */
package feedback.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import feedbackserver.FeedbackServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ixrenia.pub.sdk.UXFbSettings

/** The popup and the slide-in sheet follow their settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class FormWindowTest {
    private val listener = RecordingListener()
    private var server: FeedbackServer? = null

    @Before
    fun setUp() = resetSdk()

    @After
    fun tearDown() {
        quietSdk()
        server?.stop()
    }

    @Test
    fun popupLaysItsBlackoutOverTheBlurredAppAndKeepsTouches() {
        start("order_done") {
            popupUiBlackoutColor = Color.RED
            // The opacity is used directly as the alpha byte: assertBlackout expects
            // ColorUtils.setAlphaComponent(color, 100), which is alpha 100 of 255, not 100 %.
            popupUiBlackoutOpacity = 100
            popupUiBlackoutBlur = 10
        }
        assertBlackout(Color.RED, 100)
        assertFalse(touchOutsideReachesTheApp())
    }

    @Test
    fun sheetLaysItsBlackoutAndPassesTouchesOutsideItToTheAppUnlessBlocked() {
        start("profile_open") {
            slideInUiBlocked = false
            slideInUiBlackoutColor = Color.BLUE
            slideInUiBlackoutOpacity = 80
            slideInUiBlackoutBlur = 5
        }
        assertBlackout(Color.BLUE, 80)
        assertTrue(touchOutsideReachesTheApp())
    }

    @Test
    fun blockedSheetKeepsTouches() {
        start("profile_open") { slideInUiBlocked = true }
        assertFalse(touchOutsideReachesTheApp())
    }

    /** The form's window shows the blurred app under the blackout colour at its opacity. */
    private fun assertBlackout(color: Int, opacity: Int) {
        // The layered background can appear after the dialog is shown, so the test waits for it.
        waitFor { dialog().window!!.decorView.background is LayerDrawable }
        val layers = dialog().window!!.decorView.background as LayerDrawable
        // Layer 0 is the image of the app and layer 1 is the colour laid over it.
        assertTrue(layers.getDrawable(0) is BitmapDrawable)
        assertEquals(ColorUtils.setAlphaComponent(color, opacity), (layers.getDrawable(1) as ColorDrawable).color)
    }

    private fun start(event: String, settings: UXFbSettings.() -> Unit) {
        server = startForm(event, File(STUB_DATA), listener, settings)
    }

    /** A tap at the top of the screen, above the form, as the form's window gets it. */
    private fun touchOutsideReachesTheApp(): Boolean {
        var touched = false
        // The listener consumes the event and sets the flag only if the tap is forwarded to the
        // app.
        formActivity.findViewById<View>(android.R.id.content).setOnTouchListener { _, _ ->
            touched = true
            true
        }
        val time = SystemClock.uptimeMillis()
        // The point (10, 2) is near the window's top-left corner, above the form on this tall
        // screen.
        dialog().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 2f, 0))
        idle()
        return touched
    }
}
