/*
 * Wraps a Volley request in an RxJava Single. On subscribe it builds the campaigns URL from appId
 * and the device id, then queues the request. Two listeners forward the parsed
 * GetCampaignsResponse, or the Volley error, to the emitter.
 */
package feedback.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.ixrenia.sdk.api.network.entities.GetCampaignsResponse

class CampaignsFetcher<T>(
    val networkApi: ImageLoader,
    val appId: String
) : SingleOnSubscribe<GetCampaignsResponse> {

    override fun subscribe(emitter: SingleEmitter<GetCampaignsResponse>) {
        val request = ApiRequest(
            networkApi.urlBuilder
                .buildUrl(ApiEndpoint.GET_CAMPAIGNS)
                .param("{appId}", appId)
                .param("{uid}", ViewHelpers.utils.deviceId),
            GetCampaignsResponse::class.java,
            CampaignsFetcher.CampaignsResponseListener<GetCampaignsResponse>(emitter),
            CampaignsFetcher.CampaignsErrorListener(emitter)
        )
        // subscribe returns at once, and the emitter is completed later by one of the listeners.
        networkApi.requestQueue.add(request)
    }

    class CampaignsResponseListener<T>(val emitter: SingleEmitter<GetCampaignsResponse>) : Response.Listener<T> {
        override fun onResponse(data: T) {
            val response = data as GetCampaignsResponse
            // If the subscriber has already disposed, the result is dropped rather than emitted.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(response)
            }
        }
    }

    class CampaignsErrorListener(val emitter: SingleEmitter<GetCampaignsResponse>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            if (!emitter.isDisposed()) {
                emitter.onError(error.fillInStackTrace())
            }
        }
    }
}
