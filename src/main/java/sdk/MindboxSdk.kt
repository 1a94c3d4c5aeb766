package sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import review.ReviewProvider
import review.model.ReviewInfo
import tasks.Task

/**
 * The SDK's review calls as tasks. Work starts on the calling thread and goes on wherever the
 * store's answers arrive.
 */
class MindboxSdk internal constructor(private val reviewProvider: ReviewProvider) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Unconfined runs work on the
     * caller until its first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    fun fetchReviewInfo(): Task<ReviewInfo> = start { reviewProvider.requestReviewInfo() }

    fun showReview(reviewInfo: ReviewInfo): Task<Unit> = start { reviewProvider.launchReviewFlow(reviewInfo) }

    private fun <T> start(work: suspend () -> T): Task<T> {
        val task = Task<T>()
        scope.launch {
            // runCatching also catches cancellation, so a cancelled work fails the task rather
            // than leaving it open.
            task.complete(runCatching { work() })
        }
        return task
    }
}
