/*
 * Contract for showing, hiding and dismissing an in-app message across activity attach and detach,
 * with callback registration and teardown.
 */
package inappmessage

import android.app.Activity
import network.NetworkApi

internal interface InAppMessageController {
    fun setCallback(callback: InAppCallback)
    fun show(activity: Activity, animated: Boolean)
    fun attach(activity: Activity)
    fun detach(activity: Activity)
    fun getFlow(): NetworkApi
    fun dismiss()
    fun hide(activity: Activity)
    fun destroy()
}
