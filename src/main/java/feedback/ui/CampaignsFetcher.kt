package feedback.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import reactive.Emitter
import reactive.Observable
import ru.ixrenia.sdk.api.network.entities.GetCampaignsResponse

class CampaignsFetcher<T>(
    val networkApi: NetworkApi,
    val appId: String
) : Observable<GetCampaignsResponse> {

    /**
     * Enqueues one GET campaigns request per subscription; the result arrives asynchronously on
     * Volley's listener callbacks.
     */
    override fun subscribe(emitter: Emitter<GetCampaignsResponse>) {
        val request = ApiRequest(
            networkApi.urlBuilder()
                .path(ApiEndpoint.GET_CAMPAIGNS)
                .param("{appId}", appId)
                .param("{uid}", ViewHelpers.utils.uid),
            GetCampaignsResponse::class.java,
            CampaignsFetcher.CampaignsResponseListener<GetCampaignsResponse>(emitter),
            CampaignsFetcher.CampaignsErrorListener(emitter)
        )
        // Adding to the queue starts the request; nothing here cancels it if the emitter is
        // disposed.
        NetworkApi.getRequestQueue(networkApi).add(request)
    }

    class CampaignsResponseListener<T>(val emitter: Emitter<GetCampaignsResponse>) : Response.Listener<T> {
        override fun onResponse(data: T) {
            val response = data as GetCampaignsResponse
            // A disposed emitter means the subscriber left, so the response is dropped instead of
            // delivered.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(response)
            }
        }
    }

    class CampaignsErrorListener(val emitter: Emitter<GetCampaignsResponse>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            if (!emitter.isDisposed()) {
                // fillInStackTrace returns the same error with its trace reset to this point
                // before it is passed on.
                emitter.onError(error.fillInStackTrace())
            }
        }
    }
}
