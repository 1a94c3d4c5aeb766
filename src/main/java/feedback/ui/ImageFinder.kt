package feedback.ui

import android.content.ContentResolver
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

/**
 * Reads the device's images through MediaStore.
 */
class ImageFinder(private val contentResolver: ContentResolver) {

    /**
     * The newest image comes first; without access to the media store the list is empty.
     */
    fun findImages(): List<Uri> {
        val uris = mutableListOf<Uri>()
        // A null cursor leaves the list empty instead of throwing.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                // Each id becomes a content URI; the DATE_ADDED DESC sort puts the newest first.
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn)))
            }
        }
        return uris
    }

    /**
     * Null when the image can't be opened or decoded.
     */
    fun loadImage(uri: Uri): Bitmap? =
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}
