package interactor

import android.util.Patterns

/**
 * Checks what an in-app message's callback hands over.
 */
class CallbackInteractor {
    /** A URL is valid when it is a well-formed web address. */
    fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
}
