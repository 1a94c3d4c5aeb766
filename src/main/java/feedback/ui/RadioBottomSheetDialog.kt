/*
 * Material bottom sheet dialog with a transparent sheet. Unless settings block the slide-in UI, it
 * handles only touches inside the sheet and passes all others to the host activity, so the screen
 * behind stays usable while it shows. show() finds the sheet view that the touch test measures,
 * and onCreate makes every show open fully expanded.
 */
package feedback.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import feedback.R

internal class RadioBottomSheetDialog(private val activity: Activity, private val settings: SdkSettings) :
        BottomSheetDialog(activity, R.style.RadioBottomSheetDialogTheme) {
    private var bottomSheet: FrameLayout? = null
    private val hitRect = Rect()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (settings.slideInUiBlocked) {
            super.dispatchTouchEvent(ev)
        } else {
            // Until show() has found the sheet, hitRect stays empty and contains() returns false,
            // so every touch goes to the activity.
            bottomSheet?.getHitRect(hitRect)
            if (hitRect.contains(ev.x.toInt(), ev.y.toInt())) {
                super.dispatchTouchEvent(ev)
            } else {
                activity.dispatchTouchEvent(ev);
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnShowListener {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    fun configureBehavior() {
        // A peek height of zero together with skipCollapsed means the sheet moves between expanded
        // and hidden with no collapsed stop.
        behavior.setPeekHeight(0)
        behavior.setSkipCollapsed(true)
        behavior.isHideable = true
    }

    override fun show() {
        super.show()
        window?.setWindowAnimations(-1)
        bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
}
