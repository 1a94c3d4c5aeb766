/*
 * Sends queued network requests one at a time and applies each response. An interval on the io
 * scheduler ticks every second. A tick goes ahead only when the queue has items, no retry wait is
 * running and inProgress can be claimed; the type of the queue's head then picks the API call. On
 * failure, the head is either dropped or a wait of reconnectTimeout ticks starts. On success,
 * campaigns are stored or the response is logged on the main thread, and then the head is removed.
 * The head is only peeked while its request runs, so it stays queued until it succeeds or is
 * dropped.
 */
package feedback.ui

import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult
import ru.ixrenia.sdk.api.network.entities.GetCampaignsResponse
import ru.ixrenia.sdk.api.network.entities.PostCampaignAnswersResponse
import ru.ixrenia.sdk.api.network.entities.PostScreenshotResponse
import ru.ixrenia.sdk.api.network.entities.PostVisitsResponse
import ru.ixrenia.sdk.api.network.entities.QueueData
import ru.ixrenia.sdk.api.network.entities.RequestType
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult
import ru.ixrenia.sdk.api.network.entities.TargetingType
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection.HTTP_GONE
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class CampaignRequestManager(
    private val mNetworkApi: ImageLoader,
    private val mAppId: String,
    private val mLogEvent: Logger,
    private val mSettings: SdkSettings,
    private val mQueue: RequestQueue,
    private val externalListenerHelper: EventsListenerHolder,
    private val mCampaigns: MutableMap<String, Campaign>
) {
    private val timeoutMillis = 1000L
    private val disposables = CompositeDisposable()
    /**
     * Int.default marks that no retry count is set yet. The first error replaces it with
     * reconnectCount.
     */
    private val retryCounter = AtomicInteger(Int.default)
    /**
     * This is the number of ticks still to skip before the next send. Each skipped tick lowers it
     * by one.
     */
    private val retryTime = AtomicInteger(Int.zero)
    /**
     * This keeps a second request from starting while one is in flight. A tick claims it, and it
     * is released on success or on error.
     */
    private val inProgress = AtomicBoolean(false)

    init {
        // Polls the queue every second and sends its head, one request at a time
        disposables.add(
            Observable.interval(timeoutMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // compareAndSet(zero, zero) checks atomically that no retry wait is pending.
                    // inProgress is tried last, so a tick that fails an earlier check does not
                    // claim it.
                    if (mQueue.getItems().isNotEmpty() &&
                        retryTime.compareAndSet(Int.zero, Int.zero) &&
                        inProgress.compareAndSet(false, true)
                    ) Observable.just(it)
                    else {
                        if (retryTime.get() != Int.zero) {
                            // For example, a reconnectTimeout of 3 makes the next three ticks
                            // count 3→2→1→0, and the fourth tick sends.
                            mLogEvent.logEventWithParams(EventType.RETRY_TIME, retryTime.decrementAndGet().toString())
                        }
                        Observable.empty()
                    }
                }
                .flatMapSingle {
                    // The queued data is cast to the type this request needs. A mismatched object
                    // throws ClassCastException, which is handled in doOnError like a network
                    // error.
                    when (mQueue.peekRequestType()) {
                        RequestType.GET_CAMPAIGNS ->
                            mNetworkApi.getCampaigns(mAppId)

                        RequestType.POST_VISITS ->
                            mNetworkApi.postVisits(mQueue.peekData() as Int)

                        RequestType.POST_ANSWERS ->
                            mNetworkApi.postCampaignAnswers(mQueue.peekData() as CampaignPagesResult)

                        RequestType.POST_SCREENSHOT ->
                            mNetworkApi.postScreenshot(mQueue.peekData() as ScreenshotResult)
                    }
                }
                .doOnError {
                    mLogEvent.logException(it)
                    inProgress.set(false)
                    // For example, with reconnectCount 2, the first error sets the counter to 2
                    // and then lowers it to 1, and the second error lowers it to 0. The third
                    // error finds it at zero, so the head is dropped and the counter is reset to
                    // Int.default. TimeoutError and NoConnectionError skip the decrement, so they
                    // never use up the count.
                    retryCounter.compareAndSet(Int.default, mSettings.reconnectCount)
                    // Out of retries, or the request is gone on the server: drop it
                    if (retryCounter.compareAndSet(Int.zero, Int.default) ||
                        (it is ServerError && it.networkResponse?.statusCode == HTTP_GONE)
                    ) {
                        mQueue.removeFirst()
                        retryCounter.set(Int.default)
                        mLogEvent.logEventWithParams(EventType.DEQUEUE_ON_ERROR)
                    } else {
                        retryTime.set(mSettings.reconnectTimeout)
                        if (it !is TimeoutError && it !is NoConnectionError) {
                            // The log shows the count before it is lowered.
                            mLogEvent.logEventWithParams(EventType.RETRY_COUNT, (retryCounter.decrementAndGet() + 1).toString())
                        }
                        mLogEvent.logEventWithParams(EventType.RETRY_TIME, mSettings.reconnectTimeout.toString())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The head has not been removed yet, so peeking again gives the type of the
                    // request that produced this response.
                    when (mQueue.peekRequestType()) {
                        RequestType.GET_CAMPAIGNS -> {
                            val data: GetCampaignsResponse = it as GetCampaignsResponse
                            mLogEvent.logEventWithParams(EventType.CAMPAIGNS_LOADED, data.data.size.toString())
                            // Only TRIGGER targetings are stored. A trigger value that is already
                            // present keeps its first campaign, both across responses and within
                            // one response.
                            data.data.forEach { campaign ->
                                campaign.targeting.forEach { targeting ->
                                    if (!mCampaigns.containsKey(targeting.value)
                                        && targeting.type == TargetingType.TRIGGER
                                    ) {
                                        mLogEvent.logEventWithParams(
                                            EventType.CAMPAIGN_NAME,
                                            "${targeting.value} (id = ${campaign.campaignId})"
                                        )
                                        mCampaigns[targeting.value] = campaign
                                    }
                                }
                            }
                            if (mCampaigns.isNotEmpty()) {
                                mLogEvent.logEventWithParams(EventType.READY)
                                // This fires after every campaigns response while the map is not
                                // empty, including when it was already filled before.
                                externalListenerHelper.getListener()?.uxFbOnReady()
                            }
                        }

                        RequestType.POST_VISITS -> {
                            val data: PostVisitsResponse = it as PostVisitsResponse
                            mLogEvent.logEventWithParams(EventType.EVENT_START, data.message)
                        }

                        RequestType.POST_ANSWERS -> {
                            val data: PostCampaignAnswersResponse =
                                it as PostCampaignAnswersResponse
                            mLogEvent.logEventWithParams(EventType.EVENT_DONE, data.data.message)
                        }

                        RequestType.POST_SCREENSHOT -> {
                            val data: PostScreenshotResponse = it as PostScreenshotResponse
                            mLogEvent.logEventWithParams(EventType.EVENT_SCREENSHOT, data.status)
                        }
                    }
                }
                .observeOn(Schedulers.io())
                .retry()
                .subscribe {
                    // Without any campaigns, fetch them again once the queue runs out
                    if (mCampaigns.isEmpty() && mQueue.getItems().size == Int.one &&
                        mQueue.peekRequestType() != RequestType.GET_CAMPAIGNS
                    ) {
                        // A size of one means the head is the last item. The fetch is added behind
                        // it, so after the head is removed, the campaign fetch becomes the new
                        // head.
                        enqueueRequest(RequestType.GET_CAMPAIGNS)
                    }
                    mQueue.removeFirst()
                    // inProgress is released only after the head is removed, so the next tick
                    // cannot send the same request again.
                    inProgress.set(false)
                    retryCounter.set(Int.default)
                }
        )
    }

    /**
     * GET_CAMPAIGNS is queued only when the queue is empty. Other types are always added, with
     * null data, on the io scheduler.
     */
    fun sendRequest(type: RequestType) {
        if (!(type == RequestType.GET_CAMPAIGNS && mQueue.getItems().isNotEmpty())) {
            disposables.add(
                mQueue.addAsync(QueueData(type, null))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            )
        }
    }

    /**
     * Adds synchronously with the given data. The polling chain uses this to add a campaign fetch
     * before it removes the head.
     */
    fun enqueueRequest(type: RequestType, obj: Any? = null) {
        mQueue.add(QueueData(type, obj))
    }
}
