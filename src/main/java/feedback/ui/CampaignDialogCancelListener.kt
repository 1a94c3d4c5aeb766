/*
 * Forwards a dialog cancel to the holder's current dialog, calling its onClose if one is set.
 */
package feedback.ui

import android.content.DialogInterface

internal class CampaignDialogCancelListener(private val host: DialogHolder) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        host.dialog?.onClose()
    }
}
