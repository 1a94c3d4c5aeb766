/*
 * Gathers view and device helpers behind one shared Utils instance: an identifier built from build
 * fields and the Android ID, and layered rounded backgrounds for campaign forms. createBackground
 * stacks layers made by createRoundedDrawable, so both use the design's corner radius.
 */
package feedback.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import java.util.UUID
import kotlin.math.roundToInt
import ru.ixrenia.sdk.api.network.entities.Design

internal object ViewHelpers {
    /**
     * One instance shared by all callers.
     */
    val utils = Utils()

    internal class Utils {

        // Computed afresh on each read; the same device fields and Android ID always give the same
        // UUID.
        @get:SuppressLint("HardwareIds")
        val deviceId: String
            get() {
                var s = "35"
                // String plus Int concatenates, so each field adds one digit, its length mod 10:
                // e.g. BOARD length 7 and BRAND length 12 append 7 and 2, giving a 15-digit number
                // that fits in a Long.
                s = s + Build.BOARD.length % 10 +
                        Build.BRAND.length % 10 +
                        Build.CPU_ABI.length % 10 +
                        Build.DEVICE.length % 10 +
                        Build.DISPLAY.length % 10 +
                        Build.HOST.length % 10 +
                        Build.ID.length % 10 +
                        Build.MANUFACTURER.length % 10 +
                        Build.MODEL.length % 10 +
                        Build.PRODUCT.length % 10 +
                        Build.TAGS.length % 10 +
                        Build.TYPE.length % 10 +
                        Build.USER.length % 10
                var serial =
                    Settings.Secure.getString(SdkComponent.sdkComponent.app.contentResolver, Settings.Secure.ANDROID_ID)
                // A fixed fallback string is hashed when the Android ID is null, so all such
                // devices share the low half of the UUID.
                serial = serial ?: "23oiugsdfnmb23"
                // The digit string forms the high 64 bits and the ID's hash code, widened from
                // Int, the low 64 bits.
                return UUID(s.toLong(), serial.hashCode().toLong()).toString()
            }

        // Stacks eight rounded layers: seven black ones whose alpha rises from 1 to 20 out of 255,
        // then the campaign background colour, with setInset given a growing dp value, 2 to 16,
        // after each layer.
        fun createBackground(design: Design): Drawable {
            // Insets are dp times the system density, rounded, e.g. 6 dp at density 2.5 gives 15
            // px.
            return (LayerBuilder().addLayer(createRoundedDrawable(design, Color.parseColor("#01000000")))
                .setInset((2 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(
                        design,
                        Color.parseColor("#02000000")
                    )
                )
                .setInset((4 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(
                        design,
                        Color.parseColor("#03000000")
                    )
                )
                .setInset((6 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(
                        design,
                        Color.parseColor("#04000000")
                    )
                )
                .setInset((8 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(
                        design,
                        Color.parseColor("#05000000")
                    )
                )
                .setInset((10 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(
                        design,
                        Color.parseColor("#09000000")
                    )
                )
                .setInset((12 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(
                        design,
                        Color.parseColor("#14000000")
                    )
                )
                .setInset((14 * Resources.getSystem().displayMetrics.density).roundToInt())
                .addLayer(
                    createRoundedDrawable(design, design.bgColor.intValue)
                )
                .setInset((16 * Resources.getSystem().displayMetrics.density).roundToInt()))
                .build()
        }

        fun createRoundedDrawable(design: Design, color: Int): Drawable {
            val shape = GradientDrawable()
            // Rounds only the top corners: GradientDrawable reads radii as x,y pairs for top-left,
            // top-right, bottom-right and bottom-left, and the last four are zero.
            shape.cornerRadii = floatArrayOf(
                design.formBorderRadius.floatValue,
                design.formBorderRadius.floatValue,
                design.formBorderRadius.floatValue,
                design.formBorderRadius.floatValue,
                0f,
                0f,
                0f,
                0f
            )
            // A single-colour state list gives the same solid fill in every state.
            shape.color = ColorStateList.valueOf(color)
            return shape
        }
    }
}
