package app.store.activity

import android.content.Intent

/** Told the result of an activity started for one. */
fun interface ActivityResultListener {
    /**
     * data is null when the started activity returned no Intent.
     */
    fun onActivityResult(resultCode: Int, data: Intent?)
}
