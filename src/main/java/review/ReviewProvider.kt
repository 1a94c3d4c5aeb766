package review

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import app.store.activity.ActivityResultListener
import app.store.util.StoreChecker
import app.store.util.findVkStoreService
import app.store.util.resumeIfActive
import app.store.util.resumeWithExceptionIfActive
import kotlinx.coroutines.suspendCancellableCoroutine
import review.error.ReviewError
import review.error.ReviewServiceNotFoundError
import review.error.ReviewUnavailableError
import review.model.ReviewInfo
import ru.rustore.sdk.core.presentation.RuStoreCoreDialogWrapperActivity

/**
 * Each suspend function wraps a callback-based step, either a service binding or an activity
 * launch, in a cancellable coroutine so callers see one suspending result or exception.
 */
internal class ReviewProvider(private val context: Context) {
    private val applicationId = context.packageName

    /**
     * Suspends until the connection delivers the info or a failure; a failed pre-check in
     * bindReviewService resumes the caller with a ReviewError instead.
     */
    internal suspend fun requestReviewInfo(): ReviewInfo = suspendCancellableCoroutine { cont ->
        try {
            context.bindReviewService(
                onPreChecksError = cont::resumeWithExceptionIfActive,
                serviceConnection = ReviewInfoServiceConnection(
                    context = context,
                    applicationId = applicationId,
                    onInfoSuccess = cont::resumeIfActive,
                    onFailure = cont::resumeWithExceptionIfActive,
                )
            )
        } catch (e: Throwable) {
            // Exceptions thrown synchronously while binding reach the caller here rather than
            // escaping the suspend block.
            cont.resumeWithExceptionIfActive(e)
        }
    }

    /**
     * Order matters: the activity is started only after connectReviewService resumes without
     * throwing.
     */
    internal suspend fun launchReviewFlow(reviewInfo: ReviewInfo) {
        connectReviewService(reviewInfo)
        startReviewActivity(reviewInfo)
    }

    suspend fun connectReviewService(reviewInfo: ReviewInfo) =
        suspendCancellableCoroutine { cont ->
            try {
                // No value comes back; the coroutine resumes with Unit once the connection reports
                // that it is connected.
                context.bindReviewService(
                    onPreChecksError = cont::resumeWithExceptionIfActive,
                    serviceConnection = ReviewServiceConnection(
                        context = context,
                        reviewInfo = reviewInfo,
                        applicationId = applicationId,
                        onConnected = { cont.resumeIfActive(Unit) },
                        onFailure = { error -> cont.resumeWithExceptionIfActive(error) }
                    )
                )
            } catch (e: Throwable) {
                cont.resumeWithExceptionIfActive(e)
            }
        }

    suspend fun startReviewActivity(reviewInfo: ReviewInfo) =
        suspendCancellableCoroutine { cont ->
            try {
                // The result code and data are ignored, so the coroutine resumes with Unit
                // whatever the dialog outcome.
                val activityResultListener = ActivityResultListener { _, _ ->
                    cont.resumeIfActive(Unit)
                }

                // This inner intent carries the application id and the reviewInfo fields as
                // extras, and it is passed to the wrapper activity rather than started directly.
                val requestReviewIntent = Intent("ru.vk.store.RequestAppReview")
                    .apply {
                        putExtra("KEY_APPLICATION_ID", applicationId)
                        putExtras(reviewInfo.toBundle())
                    }

                val dialogWrapperActivityIntent = RuStoreCoreDialogWrapperActivity
                    .b(context, activityResultListener, requestReviewIntent)

                // The coroutine stays suspended after this call until the listener fires or the
                // caller cancels.
                context.startActivity(dialogWrapperActivityIntent)
            } catch (e: Throwable) {
                cont.resumeWithExceptionIfActive(e)
            }
        }

    /**
     * Two pre-checks run before binding, and each failure reports its own error and returns early,
     * so serviceConnection never receives callbacks in that case.
     */
    private fun Context.bindReviewService(
        onPreChecksError: (ReviewError) -> Unit,
        serviceConnection: ServiceConnection
    ) {
        if (!StoreChecker.isStoreInstalled(this)) {
            onPreChecksError(ReviewUnavailableError())

            return
        }

        // The same action is used first to query matching services and then, with an explicit
        // component, to bind.
        val reviewServiceIntent = Intent("ru.vk.store.provider.review.RemoteReviewFlowProvider")

        val vkStoreService = packageManager
            .queryIntentServices(reviewServiceIntent, 0)
            .findVkStoreService()

        if (vkStoreService == null) {
            onPreChecksError(ReviewServiceNotFoundError())

            return
        }

        reviewServiceIntent.component = vkStoreService
        // BIND_AUTO_CREATE creates the service if it is not running; results then arrive through
        // serviceConnection.
        bindService(reviewServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    internal companion object
}
