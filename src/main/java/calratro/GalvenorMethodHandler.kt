/*
 * Answers the messages API calls from Dart by driving a MindboxSdk instance. initialize must run
 * first because it creates the sdk; fetchInfo then stores a ReviewInfo, and show needs that stored
 * info to present a review. Each call reports back through its Result, either success with null or
 * an error.
 */
package calratro

import android.content.Context
import sdk.MindboxSdk
import sdk.MindboxSdkFactory
import review.model.ReviewInfo
import messages.Messages
import platform.Platform
import tasks.Callback

class GalvenorMethodHandler(private val context: Context) : Messages.Api {

    /**
     * Stays null until initialize runs.
     */
    private var sdk: MindboxSdk? = null
    private var info: ReviewInfo? = null

    override fun show(result: Messages.Result<Void>?) {
        // Without a fetched ReviewInfo the call fails at once with a null error.
        val info = info ?: kotlin.run {
            result?.error(null)
            return
        }
        sdk?.showReview(info)?.addCallback(object : Callback<Unit> {
            override fun onSuccess(resp: Unit) {
                result?.success(null)
            }

            override fun onFailure(throwable: Throwable) {
                result?.error(throwable)
            }
        })
    }

    override fun initialize(result: Messages.Result<Void>?) {
        sdk = MindboxSdkFactory.create(
            context,
            mapOf("type" to Platform.FLUTTER)
        )

        result?.success(null)
    }

    override fun fetchInfo(result: Messages.Result<Void>?) {
        sdk?.fetchReviewInfo()?.addCallback(object : Callback<ReviewInfo> {
            override fun onSuccess(info: ReviewInfo) {
                setInfo(info)
                result?.success(null)
            }

            override fun onFailure(throwable: Throwable) {
                result?.error(throwable)
            }
        }) ?: result?.error(null)
    }

    fun setInfo(info: ReviewInfo) {
        this.info = info
    }
}
