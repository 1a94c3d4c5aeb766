package feedback.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import ru.ixrenia.sdk.api.network.entities.PostScreenshotResponse
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult

/**
 * Observable для отправки на сервер скриншота
 */
class ScreenshotPoster<T>(
    private val uploadApi: NetworkApi,
    private val result: ScreenshotResult
) : pj.n_2<PostScreenshotResponse> {

    /**
     * Отправляет [result] и передаёт ответ или ошибку в [emitter], если он ещё активен
     */
    override fun a(emitter: pj.l_2<PostScreenshotResponse>) {
        val successListener = ScreenshotSuccessListener(emitter)

        val errorHandler = ScreenshotErrorListener(emitter)
        val url = uploadApi.urlBuilder()
            .forEndpoint(ApiEndpoint.POST_SCREENSHOTS)
        val request: ScreenshotUploadRequest<PostScreenshotResponse> = ScreenshotUploadRequest(
            result,
            url,
            PostScreenshotResponse::class.java,
            successListener,
            errorHandler
        )
        // The request is queued asynchronously; both listeners run later on delivery.
        NetworkApi.getRequestQueue(uploadApi).add(request)
    }

    class ScreenshotSuccessListener(private val emitter: pj.l_2<PostScreenshotResponse>) :
        Response.Listener<PostScreenshotResponse> {
        override fun onResponse(response: PostScreenshotResponse) {
            // Results are dropped once the emitter reports itself disposed, so nothing is emitted
            // after the subscriber has gone.
            if (!emitter.a()) {
                emitter.onSuccess(response)
            }
        }
    }

    class ScreenshotErrorListener(private val emitter: pj.l_2<PostScreenshotResponse>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            if (!emitter.a()) {
                // fillInStackTrace returns the same error with its trace refreshed at this point.
                emitter.onError(error.fillInStackTrace())
            }
        }
    }
}
