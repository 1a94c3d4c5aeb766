/*
 * Holds the events listener only through a WeakReference, so getListener returns null when none
 * was set or the listener has been collected.
 */
package feedback.ui

import ru.ixrenia.pub.sdk.UXFbOnEventsListener
import java.lang.ref.WeakReference

class EventsListenerHolder {
    @JvmField
    var listener: WeakReference<UXFbOnEventsListener> = WeakReference(null)

    fun getListener(): UXFbOnEventsListener? = listener.get()

    fun setListener(weakReference: WeakReference<UXFbOnEventsListener>) {
        listener = weakReference
    }

}
