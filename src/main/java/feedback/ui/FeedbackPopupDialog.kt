/*
 * Shows a campaign form as a full-screen popup over a blurred, tinted capture of the current
 * activity, all built in init and only when an activity is current. The three callbacks then
 * cancel, temporarily hide or re-show that popup. isVisible becomes true when onShow hides the
 * popup and false once onClose shows it again, so onClose re-shows only after such a hide or when
 * the popup is not showing.
 */
package feedback.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import feedback.R
import ru.ixrenia.sdk.api.network.entities.Campaign

internal class FeedbackPopupDialog(
    private val dialogCloseListener: DialogCloseListener,
    currentActivityHelper: CurrentActivityHolder,
    currentCampaign: Campaign,
    sdkSettings: SdkSettings
) : BaseFormView(currentActivityHelper, currentCampaign) {
    /**
     * Assigned only in init when an activity exists, and every callback reads it, so they rely on
     * an activity being current at construction.
     */
    private lateinit var popupDialog: FeedbackDialog

    override fun onFormClick() {
        if (popupDialog.isShowing) {
            try {
                // A finishing activity still gets the cancel, and the destroyed check below is
                // skipped.
                if (activityHelper.getActivity()?.isFinishing == true) {
                    popupDialog.cancel()
                    return
                }
                // Also true when no activity is current, so the popup is cancelled then; it is
                // skipped only for a destroyed activity.
                if (activityHelper.getActivity()?.isDestroyed != true) {
                    popupDialog.cancel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onShow() {
        if (popupDialog.isShowing) {
            try {
                // hide keeps the dialog instead of dismissing it, so onClose can show it again
                // without rebuilding anything.
                popupDialog.hide()
                isVisible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClose() {
        // Returns early when the popup is up and was not hidden by onShow, so a visible popup is
        // not shown again.
        if (popupDialog.isShowing && !isVisible) {
            return
        }
        val activity = activityHelper.getActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        try {
            popupDialog.show()
            isVisible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        val activity = currentActivityHelper.getActivity()
        if (activity != null) {
            popupDialog = FeedbackDialog(activity, sdkSettings)
            popupDialog.setCanceledOnTouchOutside(false)
            popupDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            popupDialog.window?.setGravity(Gravity.CENTER_VERTICAL)
            // The capture arrives in a callback, so the window background is set once it is ready,
            // possibly after the content below.
            activity.takeBlurredScreenshots(sdkSettings.popupUiBlackoutBlur) { result ->
                val sdkTheme = sdkSettings
                // Layers the blurred capture with the blackout colour whose alpha is replaced by
                // popupUiBlackoutOpacity on the 0 to 255 scale, e.g. 128 gives about half
                // transparency.
                val background = LayerBuilder()
                    .addLayer(BitmapDrawable(activity.resources, result))
                    .addLayer(ColorDrawable(ColorUtils.setAlphaComponent(sdkTheme.popupUiBlackoutColor, sdkTheme.popupUiBlackoutOpacity)))
                    .build()
                popupDialog.window?.setBackgroundDrawable(background)
            }

            val inflater = LayoutInflater.from(activity)
            // Inflated without a parent so it can be added into the form card below.
            val popupView = inflater.inflate(R.layout.popupContent, null)
            lyBaseView = popupView
            mUxFormContainer = lyBaseView.findViewById(R.id.uxFormContainer)
            // The !! throws if the layout has no title view.
            titleView =
                lyBaseView.findViewSetTextColor<TextView>(
                    R.id.titleText,
                    currentCampaign.design.text03Color
                )!!
            lyBaseView.findViewSetOnClickListener(R.id.closeButton, clickListener)
            lyBaseView.findViewById<AppCompatImageView>(R.id.closeIcon).setImagePressedStyle(
                currentCampaign.design
            )
            val watermark = lyBaseView.findViewById<ImageView>(R.id.uxLogoIcon)
            // Only an explicit false hides the logo; null keeps it, and INVISIBLE still keeps its
            // space in the layout.
            if (currentCampaign.showCopyright == false) {
                watermark.visibility = View.INVISIBLE
            }
            lyFormBox = inflater.inflate(R.layout.formBox, null) as FrameLayout
            val form = lyFormBox.findViewById<MaterialCardView>(R.id.formCard)
            if (form != null) {
                // All four corners get the same campaign radius.
                val builder = form.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(
                        CornerFamily.ROUNDED,
                        currentCampaign.design.formBorderRadius.floatValue
                    )
                    .setTopRightCorner(
                        CornerFamily.ROUNDED,
                        currentCampaign.design.formBorderRadius.floatValue
                    )
                    .setBottomRightCorner(
                        CornerFamily.ROUNDED,
                        currentCampaign.design.formBorderRadius.floatValue
                    )
                    .setBottomLeftCorner(
                        CornerFamily.ROUNDED,
                        currentCampaign.design.formBorderRadius.floatValue
                    )
                form.shapeAppearanceModel = builder.build()
                form.addView(lyBaseView)
                form.setCardBackgroundColor(currentCampaign.design.bgColor.intValue)
            }

            // Only cancellation notifies dialogCloseListener; the hide in onShow does not.
            popupDialog.setOnCancelListener { dialogCloseListener.onDialogClose() }
            popupDialog.setContentView(lyFormBox)
        }
    }
}
