/*
 * Holds the current Activity weakly, so it is not kept alive, along with its hash code.
 */
package feedback.ui

import android.app.Activity
import java.lang.ref.WeakReference

class CurrentActivityHolder() {
    var activityHash = Int.zero
    var activityRef = WeakReference<Activity>(null)
        set(value) {
            field = value
            // Setting an empty reference keeps the previous hash.
            if (value.get() != null) {
                activityHash = field.get()?.hashCode() ?: Int.zero
            }
        }

    fun getActivity(): Activity? {
        return activityRef.get()
    }
}
