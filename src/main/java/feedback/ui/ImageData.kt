/*
 * Value pairing a preview bitmap with raw image bytes; equality and hashing compare the byte array
 * by content rather than by reference.
 */
package feedback.ui

import android.graphics.Bitmap

class ImageData(val preview: Bitmap, val image: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false
        if (preview != other.preview) return false
        return image.contentEquals(other.image)
    }

    override fun hashCode(): Int {
        var result = preview.hashCode()
        result = 31 * result + image.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints every byte, so the string grows with the image size.
        return "ImageData(preview=$preview, image=${image.contentToString()})"
    }
}
