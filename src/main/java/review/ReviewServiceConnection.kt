package review

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.store.util.unbindServiceSafely
import review.model.ReviewInfo

/**
 * Once bound to the store's review service, has it ready the review flow for the review info,
 * then unbinds and reports that it is ready, or the failure.
 */
internal class ReviewServiceConnection(
    private val context: Context,
    private val reviewInfo: ReviewInfo,
    private val applicationId: String,
    private val onConnected: () -> Unit,
    private val onFailure: (Throwable) -> Unit,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        val result = runCatching {
            // transact is synchronous, so this blocks the thread delivering the connection until
            // the service answers.
            RemoteReviewFlowProvider.Proxy(service).requestReviewFlow(applicationId, reviewInfo.toBundle())
        }
        // Unbinding comes before reporting, so a throwing callback cannot keep the service bound.
        context.unbindServiceSafely(this)
        result.fold({ onConnected() }, onFailure)
    }

    // The connection unbinds as soon as the service answered, so a later disconnect concerns no call.
    override fun onServiceDisconnected(name: ComponentName?) {}
}
