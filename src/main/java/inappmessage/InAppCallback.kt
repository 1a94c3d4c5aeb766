/*
 * Receives an in-app message's action, with its redirect url and payload, and its dismissal, keyed
 * by id.
 */
package inappmessage

internal interface InAppCallback {
    fun onAction(id: String, redirectUrl: String, payload: String)
    fun onDismiss(id: String)
}
