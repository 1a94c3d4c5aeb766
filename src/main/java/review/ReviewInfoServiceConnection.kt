package review

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.store.util.unbindServiceSafely
import review.model.ReviewInfo

/**
 * Once bound to the store's review service, asks it for review info for the app, then unbinds and
 * reports the info or the failure.
 */
internal class ReviewInfoServiceConnection(
    private val context: Context,
    private val applicationId: String,
    private val onInfoSuccess: (ReviewInfo) -> Unit,
    private val onFailure: (Throwable) -> Unit,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        // runCatching turns a dead binder or an exception the service sent back into onFailure.
        val result = runCatching { RemoteReviewFlowProvider.Proxy(service).requestReviewInfo(applicationId) }
        // Unbinding comes before the callbacks, so a callback that throws still leaves nothing
        // bound.
        context.unbindServiceSafely(this)
        result.fold({ onInfoSuccess(ReviewInfo(it)) }, onFailure)
    }

    // The connection unbinds as soon as the service answered, so a later disconnect concerns no call.
    override fun onServiceDisconnected(name: ComponentName?) {}
}
