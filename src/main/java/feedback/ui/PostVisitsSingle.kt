/*
 * Turns one visit-posting HTTP call into an RxJava Single: every subscription queues a new JSON
 * request carrying the campaign id on the Volley queue, and Volley's success or error callback
 * settles the emitter.
 */
package feedback.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.ixrenia.sdk.api.network.entities.PostVisitsRequest
import ru.ixrenia.sdk.api.network.entities.PostVisitsResponse

internal class PostVisitsSingle<T>(
    private val sdk: ImageLoader,
    private val campaignId: Int
) : SingleOnSubscribe<PostVisitsResponse> {
    override fun subscribe(emitter: SingleEmitter<PostVisitsResponse>) {
        val request = JsonBodyRequest(
            sdk.urlBuilder.buildUrl(ApiEndpoint.POST_VISITS),
            PostVisitsRequest(campaignId),
            PostVisitsResponse::class.java,
            PostVisitsSuccessListener<Any?>(emitter),
            PostVisitsErrorListener(emitter)
        )
        // subscribe returns right away; the emitter is settled later from one of the listeners.
        sdk.requestQueue.add(request)
    }

    private class PostVisitsSuccessListener<T>(private val emitter: SingleEmitter<PostVisitsResponse>) :
        Response.Listener<PostVisitsResponse> {
        override fun onResponse(response: PostVisitsResponse) {
            // Skips emitting when the subscriber has already disposed.
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }
    }

    private class PostVisitsErrorListener(private val emitter: SingleEmitter<PostVisitsResponse>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            if (!emitter.isDisposed) {
                // fillInStackTrace returns the same error with its stack trace reset to this
                // point.
                emitter.onError(error.fillInStackTrace())
            }
        }
    }
}
