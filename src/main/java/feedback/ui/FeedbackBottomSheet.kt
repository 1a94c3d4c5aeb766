/*
 * Shows a campaign form in a bottom sheet dialog that passes touches outside it to the activity
 * and paints its own backdrop. The init block runs only when the holder returns an activity; it
 * builds the dialog, inflates the sheet, wraps it in a design background and wires cancel
 * handling. A sheet callback takes one blurred screenshot once the sheet leaves the hidden state.
 * On each slide it layers a blackout color over that screenshot, with alpha scaled by the slide
 * offset. onShow hides a showing dialog and sets isVisible, onClose shows it again and clears
 * isVisible, and onFormClick cancels it, which reports the close to the listener.
 */
package feedback.ui

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.ixrenia.sdk.api.network.entities.Campaign

internal class FeedbackBottomSheet constructor(
    private val dialogCloseListener: DialogCloseListener,
    currentActivityHelper: CurrentActivityHolder,
    currentCampaign: Campaign,
    sdkSettings: SdkSettings
) : BaseFormView(currentActivityHelper, currentCampaign) {

    /**
     * lateinit, and assigned in init only when the holder returns an activity.
     */
    private lateinit var bsDialog: RadioBottomSheetDialog
    /**
     * Blurred screenshot used as the backdrop; it is null until captured and is reset when the
     * sheet hides.
     */
    private var backgroundBitmap: Bitmap? = null

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Last state seen by onStateChanged; it starts as hidden, so slides before any state
        // change draw nothing.
        var state = BottomSheetBehavior.STATE_HIDDEN

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val activity = currentActivityHelper.getActivity()
            if (activity != null && backgroundBitmap != null) {
                // No backdrop is drawn while the sheet is hidden, even if a bitmap is still held.
                if (state == BottomSheetBehavior.STATE_HIDDEN) return
                val theme = sdkSettings
                // The screenshot sits under a blackout layer whose alpha is the opacity times the
                // slide offset, e.g. opacity 200 at offset 0.5 gives alpha 100.
                val layerDrawable = LayerBuilder()
                    .addLayer(BitmapDrawable(activity.resources, backgroundBitmap))
                    .addLayer(
                        ColorDrawable(
                            ColorUtils.setAlphaComponent(
                                theme.slideInUiBlackoutColor,
                                (theme.slideInUiBlackoutOpacity * slideOffset).toInt()
                            )
                        )
                    ).build()
                bsDialog.window?.setBackgroundDrawable(layerDrawable)
            }
        }

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val activity = currentActivityHelper.getActivity()
            if (activity != null) {
                // State is recorded only when an activity is present.
                state = newState
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // On hide the backdrop becomes transparent and the screenshot is dropped,
                        // so the next reveal captures a fresh one.
                        bsDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        backgroundBitmap = null
                    }
                    else -> {
                        val theme = sdkSettings
                        // Any other state captures one screenshot, only if blur is positive and
                        // none is held; with zero blur the bitmap stays null and onSlide draws
                        // nothing.
                        if (theme.slideInUiBlackoutBlur > 0 && backgroundBitmap == null) {
                            activity.takeBlurredScreenshots(theme.slideInUiBlackoutBlur) {
                                backgroundBitmap = it
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onShow() {
        // isVisible is set only after a successful hide; an exception skips it.
        if (bsDialog.isShowing) {
            try {
                bsDialog.hide()
                isVisible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClose() {
        // The form container gets a layout transition that does not animate parent views.
        val transition: LayoutTransition = LayoutTransition()
        transition.setAnimateParentHierarchy(false)
        mUxFormContainer.layoutTransition = transition

        // Shows the dialog when it is not showing or isVisible is set, never for a missing or
        // finishing activity; isVisible is cleared only after a successful show.
        if (!bsDialog.isShowing || isVisible) {
            activityHelper.getActivity()?.let {
                if (!it.isFinishing) {
                    try {
                        bsDialog.show()
                        isVisible = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onFormClick() {
        if (bsDialog.isShowing) {
            try {
                // For a finishing activity the close listener is called directly, and the cancel
                // listener is taken off first, so the close is reported once.
                if (activityHelper.getActivity()?.isFinishing == true) {
                    bsDialog.setOnCancelListener(null)
                    bsDialog.cancel()
                    dialogCloseListener.onDialogClose()
                    return
                }
                // A destroyed activity is left alone, but a null activity still gets cancel, whose
                // cancel listener reports the close.
                if (activityHelper.getActivity()?.isDestroyed != true) {
                    bsDialog.cancel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        activityHelper.getActivity()?.let { activity ->
            bsDialog = RadioBottomSheetDialog(activity, sdkSettings)
            // Outside touches don't cancel the sheet; with dimming removed and not-touch-modal
            // added, they reach the activity behind.
            bsDialog.setCanceledOnTouchOutside(false)
            bsDialog.window?.clearFlags(
                FLAG_DIM_BEHIND
            )
            bsDialog.window?.addFlags(FLAG_NOT_TOUCH_MODAL)
            bsDialog.getBehavior().addBottomSheetCallback(bottomSheetCallback)
            bsDialog.setDismissWithAnimation(true)
            bsDialog.configureBehavior()
            val inflater = LayoutInflater.from(activity)
            // The sheet is inflated without a parent because it is added to the adapter container
            // below.
            val sheetView = inflater.inflate(R.layout.view_radio_bottom_sheet, null)
            lyBaseView = sheetView

            mUxFormContainer = sheetView.findViewById(R.id.uxFormContainer)

            // The title takes the campaign's text03Color; the !! throws if the view is missing.
            titleView = sheetView.findViewSetTextColor<TextView>(
                R.id.tvTitle,
                currentCampaign.design.text03Color
            )!!

            sheetView.findViewSetOnClickListener(R.id.ivClose, clickListener)

            sheetView.findViewById<AppCompatImageView>(R.id.btnClose).setImagePressedStyle(currentCampaign.design)

            val uxLogoIcon: ImageView = sheetView.findViewById(R.id.copyrightView)
            // The logo is hidden only when showCopyright is explicitly false, with null treated as
            // shown; INVISIBLE keeps its space.
            if (!(currentCampaign.showCopyright ?: true)) {
                uxLogoIcon.visibility = View.INVISIBLE
            }

            // If the adapter container is absent, the sheet is never added to the content.
            lyFormBox =
                inflater.inflate(R.layout.array_adapter_container, null) as FrameLayout
            lyFormBox.findViewById<FrameLayout>(R.id.adapter_container)?.let { container ->
                container.background = ViewHelpers.utils.createBackground(currentCampaign.design)
                container.addView(sheetView)
            }
            // A normal cancel reports the close here; onFormClick removes this listener for a
            // finishing activity.
            bsDialog.setOnCancelListener {
                dialogCloseListener.onDialogClose()
            }
            bsDialog.setContentView(lyFormBox)
        }
    }
}
