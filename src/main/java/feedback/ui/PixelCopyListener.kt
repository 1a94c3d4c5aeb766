package feedback.ui

import android.app.Activity
import android.graphics.Bitmap
import android.view.PixelCopy

/**
 * Hands the copied bitmap on once PixelCopy succeeds, unless the activity is finishing by then; a
 * failed copy is dropped.
 */
internal class PixelCopyListener(
    private val bitmap: Bitmap,
    private val activity: Activity,
    private val callback: (Bitmap) -> Unit
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Checked when the callback runs, because the copy finishes asynchronously and the
        // activity may have started finishing in the meantime.
        if (copyResult == PixelCopy.SUCCESS && !activity.isFinishing) {
            callback(bitmap)
        }
    }
}
