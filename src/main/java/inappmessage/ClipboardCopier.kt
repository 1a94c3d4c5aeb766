/*
 * Copier that puts the string on the system clipboard as a plain-text clip labelled payload,
 * replacing the current primary clip.
 */
package inappmessage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

internal class ClipboardCopier(private val context: Context) : Copier {

    override fun copy(copyString: String) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("payload", copyString)
        clipboardManager.setPrimaryClip(clipData)
    }

    companion object
}
