/*
 * Wraps a bitmap lambda so each call passes straight through to it.
 */
package feedback.ui

import android.graphics.Bitmap

internal class BitmapCallbackWrapper2(private val callback: (Bitmap) -> Unit) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        callback(bitmap)
    }
}
