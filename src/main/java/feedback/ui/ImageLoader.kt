/*
 * Wraps one Volley request queue used for image downloads and the SDK's JSON API calls. Both
 * lateinit fields must be set before the first request, because the queue is created lazily from
 * applicationContext and the API URLs come from urlBuilder. Each API method returns a cold Single,
 * so a request is queued only when the Single is subscribed to, and again on every new
 * subscription.
 */
package feedback.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import feedback.R
import io.reactivex.Single
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult
import ru.ixrenia.sdk.api.network.entities.GetCampaignsResponse
import ru.ixrenia.sdk.api.network.entities.PostCampaignAnswersRequest
import ru.ixrenia.sdk.api.network.entities.PostCampaignAnswersResponse
import ru.ixrenia.sdk.api.network.entities.PostScreenshotResponse
import ru.ixrenia.sdk.api.network.entities.PostVisitsResponse
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult

class ImageLoader {
    lateinit var urlBuilder: UrlBuilder
    lateinit var applicationContext: Context
    /**
     * Built on first access; if building the stack with TlsSocketFactory throws, a default
     * HurlStack is used instead.
     */
    val requestQueue by lazy {
        val stack = try {
            HurlStack(null, TlsSocketFactory())
        } catch (e: Exception) {
            HurlStack()
        }
        Volley.newRequestQueue(applicationContext, stack)
    }

    /**
     * The future is both the success and the error listener, so the caller gets the bitmap or the
     * failure from it; the image is scaled to fit a square of footer_avatar_size and decoded as
     * RGB_565.
     */
    fun loadBitmap(url: String): RequestFuture<Bitmap> {
        val future = RequestFuture.newFuture<Bitmap>()
        val request = ImageRequest(
            url, future,
            applicationContext.resources.getDimensionPixelSize(R.dimen.footer_avatar_size),
            applicationContext.resources.getDimensionPixelSize(R.dimen.footer_avatar_size),
            ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, future)
        requestQueue.add(request)
        return future
    }

    internal fun getCampaigns(appId: String): Single<GetCampaignsResponse> =
        Single.create(CampaignsFetcher<GetCampaignsResponse>(this, appId))

    internal fun postVisits(campaignId: Int): Single<PostVisitsResponse> =
        Single.create(PostVisitsSingle<PostVisitsResponse>(this, campaignId))

    /** Posts a campaign's answers, with the device, the uid and the properties attached. */
    internal fun postCampaignAnswers(result: CampaignPagesResult): Single<PostCampaignAnswersResponse> =
        Single.create { emitter ->
            requestQueue.add(
                JsonBodyRequest(
                    urlBuilder.buildUrl(ApiEndpoint.POST_ANSWERS).param("{projectId}", result.campaignId.toString()),
                    PostCampaignAnswersRequest(result),
                    PostCampaignAnswersResponse::class.java,
                    Response.Listener<PostCampaignAnswersResponse> { if (!emitter.isDisposed) emitter.onSuccess(it) },
                    Response.ErrorListener { if (!emitter.isDisposed) emitter.onError(it) }
                )
            )
        }

    internal fun postScreenshot(result: ScreenshotResult): Single<PostScreenshotResponse> =
        Single.create(ScreenshotPoster<PostScreenshotResponse>(this, result))
}
