/*
 * Wraps an InAppCallback, forwarding both events and running afterDismiss only after the wrapped
 * onDismiss returns.
 */
package inappmessage

internal class DismissingCallback(private val callback: InAppCallback, private val afterDismiss: () -> Unit) : InAppCallback {
    override fun onDismiss(id: String) {
        callback.onDismiss(id)
        afterDismiss()
    }

    override fun onAction(id: String, redirectUrl: String, payload: String) {
        callback.onAction(id, redirectUrl, payload)
    }
}
