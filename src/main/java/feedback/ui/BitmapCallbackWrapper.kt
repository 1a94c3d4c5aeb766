/*
 * Adapts a Bitmap lambda to Function1 by forwarding each invoke call to it.
 */
package feedback.ui

import android.graphics.Bitmap

class BitmapCallbackWrapper(@JvmField val callback: (Bitmap) -> Unit) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        callback(bitmap)
    }

}
