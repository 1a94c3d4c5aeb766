package feedback.ui

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Сжимает изображение в WEBP и передаёт его вместе с байтами в [callback]
 */
internal class WebpCompressor(private val callback: (ImageData) -> Unit) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        ByteArrayOutputStream().apply {
            // Quality 100 keeps the most detail; the original bitmap is passed on alongside the
            // compressed bytes.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, this)
            val bytes = toByteArray()
            callback(ImageData(preview = bitmap, image = bytes))
        }
    }
}
