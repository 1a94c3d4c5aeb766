package feedback.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import pj.l_2
import pj.n_2
import ru.ixrenia.sdk.api.network.entities.PostVisitsRequest
import ru.ixrenia.sdk.api.network.entities.PostVisitsResponse

internal class PostVisitsSingle<T>(
    private val sdk: NetworkApi,
    private val visitCount: Int
) : n_2<PostVisitsResponse> {
    /**
     * The request is only queued here, and its result arrives later on the listeners.
     */
    override fun a(emitter: l_2<PostVisitsResponse>) {
        val request = JsonBodyRequest(
            sdk.urlBuilder.buildUrl(ApiEndpoint.POST_VISITS),
            PostVisitsRequest(visitCount),
            PostVisitsResponse::class.java,
            PostVisitsSuccessListener<Any?>(emitter),
            PostVisitsErrorListener(emitter)
        )
        getRequestQueue(sdk).add(request)
    }

    private class PostVisitsSuccessListener<T>(private val emitter: l_2<PostVisitsResponse>) :
        Response.Listener<PostVisitsResponse> {
        override fun onResponse(response: PostVisitsResponse) {
            // Nothing is emitted once the emitter reports it is finished, so a late response after
            // disposal is dropped.
            if (!emitter.a()) {
                emitter.onSuccess(response)
            }
        }
    }

    private class PostVisitsErrorListener(private val emitter: l_2<PostVisitsResponse>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            if (!emitter.a()) {
                // fillInStackTrace returns the same error with its trace reset to this point.
                emitter.onError(error.fillInStackTrace())
            }
        }
    }
}
