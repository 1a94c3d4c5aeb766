package feedback.ui

import android.app.Activity
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

internal class BlurTransformation(private val activity: Activity, private val callback: (Bitmap) -> Unit, private val radius: Int): (Bitmap) -> Unit {
    /**
     * Blurs with RenderScript and hands the result to the callback; the caller's bitmap is
     * recycled when a blur happens, so it must not be used afterward.
     */
    override fun invoke(original: Bitmap) {
        val applicationContext = activity.application

        // Passed on unchanged when the radius is out of range
        var blurredBitmap = original

        // Blur only when the radius is strictly between 0 and 25
        if (radius > 0 && radius < 25) {
            blurredBitmap = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
            val rs = RenderScript.create(applicationContext)
            val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val input = Allocation.createFromBitmap(rs, original)
            val output = Allocation.createFromBitmap(rs, blurredBitmap)
            intrinsicBlur.setRadius(radius.toFloat())
            intrinsicBlur.setInput(input)
            intrinsicBlur.forEach(output)
            output.copyTo(blurredBitmap)
            original.recycle()

            // Always use RenderScript's destroy() method whenever you're done.
            rs.destroy()
        }
        callback.invoke(blurredBitmap)
    }
}
