package feedback.ui

/**
 * Told when the form's dialog or sheet is closed (cancelled, back key, close button).
 */
interface DialogCloseListener {
    /**
     * Called whichever way the form was closed.
     */
    fun onDialogClose()
}
