/*
 * Shows ImageData items in a pager inside a dialog with a "current of total" caption; the dialog
 * closes from its close button or from a downward fling anywhere. The init block hands the dialog
 * to fieldComponent.visit. Because items and the pager adapter are lateinit, both must be assigned
 * before onCreate or showScreenshot run, or access throws. showScreenshot opens the dialog,
 * refreshes the adapter and jumps to the chosen item.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import ru.ixrenia.sdk.R
import kotlin.math.abs

class ScreenshotPreviewDialog(
    val activity: Activity,
    fieldComponent: ElementVisitor
) :
    Dialog(activity, R.style.uxFormPreviewScreenshotDialog) {
    class FlingDismissListener(
        val callback: () -> Unit
    ) : GestureDetector.SimpleOnGestureListener() {
        /**
         * These thresholds are in MotionEvent pixel coordinates, and minVelocity is compared with
         * GestureDetector's velocity in pixels per second.
         */
        val minVerticalDistance = 120
        val maxHorizontalDistance = 250
        val minVelocity = 200

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val horizontalDistance = abs(e1.x - e2.x)
            // This is positive only when the finger moved down the screen, so upward flings never
            // dismiss the dialog.
            val verticalDistance = e2.y - e1.y

            if (horizontalDistance > maxHorizontalDistance) {
                return false
            }

            // For example, a fling from (100,100) to (150,300) with velocityY 800 gives a
            // horizontal distance of 50 and a vertical distance of 200, so the dialog is
            // dismissed.
            if (verticalDistance > minVerticalDistance && abs(velocityY) > minVelocity) {
                callback()
                return true
            }

            return false
        }
    }


    lateinit var screenshotPreviewViewPagerAdapter: ImageFieldAdapter

    lateinit var items: List<ImageData>

    val gestureDetector = GestureDetector(activity, FlingDismissListener { dismiss() })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector sees every touch before the dialog's views, and an event it reports as
        // handled is not passed on to them.
        return if (gestureDetector.onTouchEvent(ev)) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.uxFormPreviewScreenshotDialog)


        val viewPager = findViewById<ViewPager2>(R.id.uxFormPreviewScreenshotViewPager)

        viewPager.adapter = screenshotPreviewViewPagerAdapter

        findViewById<ImageView>(R.id.uxFormPreviewScreenshotCloseButton).setOnClickListener {
            dismiss()
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageInfo()

                super.onPageSelected(position)
            }
        })
    }

    fun showScreenshot(currentItem: ImageData) {
        // show() runs first so that the content view from onCreate exists before the pager is
        // looked up. The early updatePageInfo covers the case where setCurrentItem leaves the page
        // unchanged and onPageSelected does not fire.
        show()
        screenshotPreviewViewPagerAdapter.notifyDataSetChanged()
        updatePageInfo()

        val viewPager = findViewById<ViewPager2>(R.id.uxFormPreviewScreenshotViewPager)
        viewPager.setCurrentItem(items.indexOf(currentItem), false)
    }

    fun updatePageInfo() {
        // The caption gets the 1-based position and the item count as strings; for example,
        // currentItem 0 with 3 items gives 1 and 3.
        findViewById<TextView>(R.id.uxFormPreviewScreenshotInfoTextView).text =
            activity.resources.getString(
                R.string.uxFormPreviewScreenshotInfo,
                (findViewById<ViewPager2>(R.id.uxFormPreviewScreenshotViewPager).currentItem + 1).toString(),
                items.size.toString()
            )
    }

    init {
        fieldComponent.visit(this)
    }
}
