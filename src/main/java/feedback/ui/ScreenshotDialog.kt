/*
 * Shows an overlay dialog that lets the user capture the host activity's screen and hands the
 * bitmap to a caller. startCapture shows the dialog with hints on an accent background. The first
 * touch on the overlay or on the capture button calls hideCaptureHints, which sets capturing and
 * clears the background. While capturing, dispatchTouchEvent passes touches outside the button bar
 * to the activity, so the screen below stays usable. takeScreenshot captures the activity through
 * Activity.takeScreenshot, passes the bitmap to the stored callback and cancels the dialog.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.ixrenia.sdk.api.network.entities.Design

internal class ScreenshotDialog(
    private val activity: Activity,
    fieldComponent: ElementVisitor,
) : Dialog(activity, R.style.UXF_ScreenshotDialogStyle) {
    /**
     * Must be assigned before the dialog is first shown, because onCreate reads it.
     */
    lateinit var design: Design

    /**
     * False while the hints show, true once the user has started capturing; only startCapture and
     * hideCaptureHints change it.
     */
    var capturing: Boolean = false
        private set

    /**
     * Set by startCapture; the capture result reads it, which throws
     * UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var callback: (Bitmap) -> Unit

    private val accentColor: Int = ContextCompat.getColor(activity, R.color.screenshot_background)

    /**
     * Reused on every touch event to hold the button bar's hit rect.
     */
    private val buttonsRect: Rect = Rect()

    init {
        fieldComponent.visit(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Before the content view exists the lookup yields null and the rect keeps its previous
        // value.
        findViewById<LinearLayout>(R.id.uxFormTakeScreenshotButtonsLayout)?.getHitRect(buttonsRect)
        if (capturing && !buttonsRect.contains(ev.x.toInt(), ev.y.toInt())) {
            return activity.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * show() comes first so onCreate has set the content view before the lookups below.
     */
    internal fun startCapture(callback: (Bitmap) -> Unit) {
        show()
        this.callback = callback
        capturing = false
        findViewById<LinearLayout>(R.id.uxFormTakeScreenshotButtonsLayout).visibility = View.VISIBLE
        // Clears the accent tint that an earlier hideCaptureHints left on the bar.
        findViewById<LinearLayout>(R.id.uxFormTakeScreenshotButtonsLayout)
            .backgroundTintList = null
        findViewById<TextView>(R.id.uxFormTakeScreenshotHinttextView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.uxFormTakeScreenshotPointerHandIcon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.uxFormTakeScreenshotPointerIcon).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clUxfSsView).setBackgroundColor(accentColor)
    }

    internal fun hideCaptureHints() {
        capturing = true
        findViewById<LinearLayout>(R.id.uxFormTakeScreenshotButtonsLayout)
            .backgroundTintList =
            ColorStateList.valueOf(accentColor)
        findViewById<TextView>(R.id.uxFormTakeScreenshotHinttextView).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.uxFormTakeScreenshotPointerHandIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.uxFormTakeScreenshotPointerIcon).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.clUxfSsView).setBackgroundColor(Color.TRANSPARENT)
    }

    internal fun takeScreenshot() {
        findViewById<LinearLayout>(R.id.uxFormTakeScreenshotButtonsLayout).visibility = View.INVISIBLE
        // The dialog is cancelled only after the callback has received the bitmap; if no bitmap
        // arrives, the dialog stays open.
        activity.takeScreenshot { screenshot ->
            callback(screenshot)
            this.cancel()
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.layout_take_screenshot)
        findViewById<FloatingActionButton>(R.id.ux_feedback_IcScreenshotButtonClose).run {
            backgroundTintList =
                ColorStateList.valueOf(design.errorColorPrimary.intValue)
            imageTintList = ColorStateList.valueOf(design.btnTextColor.intValue)
            setOnClickListener { cancel() }
        }
        findViewById<FloatingActionButton>(R.id.ux_feedback_IcScreenshotButtonScreenshot).run {
            backgroundTintList =
                ColorStateList.valueOf(design.btnBgColor.intValue)
            imageTintList = ColorStateList.valueOf(design.btnTextColor.intValue)
            setOnClickListener {
                hideCaptureHints()
                takeScreenshot()
            }
        }
        // A touch anywhere on the overlay starts capturing and is consumed.
        findViewById<ConstraintLayout>(R.id.clUxfSsView).setOnTouchListener { v, _ ->
            v?.performClick()
            hideCaptureHints()
            true
        }
    }
}

/**
 * Captures the activity's window: with PixelCopy from API 26 on, from the drawing cache before.
 */
internal fun Activity.takeScreenshot(callback: (Bitmap) -> Unit) {
    // The decor view must already be laid out: createBitmap rejects a zero width or height, and
    // that call sits outside the try.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val view = window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val coordinates = IntArray(2)
        // The source rect is the decor view's own bounds in window coordinates.
        view.getLocationInWindow(coordinates)
        try {
            // As with the blurred background, a window without a surface yet is only logged.
            PixelCopy.request(
                window,
                Rect(coordinates[0], coordinates[1], coordinates[0] + view.width, coordinates[1] + view.height),
                bitmap,
                PixelCopyListener(bitmap, this, BitmapCallbackWrapper(callback)),
                Handler(mainLooper)
            )
        } catch (e: IllegalArgumentException) {
            // On this path the callback is never called.
            e.printStackTrace()
        }
    } else {
        // The callback is wrapped in BitmapCallbackWrapper2, which forwards each bitmap unchanged.
        takeScreenShotOther(BitmapCallbackWrapper2(callback))
    }
}
