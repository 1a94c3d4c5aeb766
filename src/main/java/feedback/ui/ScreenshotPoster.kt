/*
 * Wraps a screenshot upload as an RxJava Single source. Each subscription builds an upload request
 * for the screenshot endpoint and queues it on the loader's Volley queue. The success and error
 * listeners forward the outcome to the emitter only while it is not disposed, so a disposed
 * subscriber receives nothing.
 */
package feedback.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ru.ixrenia.sdk.api.network.entities.PostScreenshotResponse
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult

/**
 * Observable для отправки на сервер скриншота
 */
internal class ScreenshotPoster<T>(
    private val uploadApi: ImageLoader,
    private val result: ScreenshotResult
) : SingleOnSubscribe<PostScreenshotResponse> {

    /**
     * Отправляет [result] и передаёт ответ или ошибку в [emitter], если он ещё активен
     */
    override fun subscribe(emitter: SingleEmitter<PostScreenshotResponse>) {
        val successListener = ScreenshotSuccessListener(emitter)

        val errorHandler = ScreenshotErrorListener(emitter)
        val url = uploadApi.urlBuilder
            .buildUrl(ApiEndpoint.POST_SCREENSHOTS)
        val request: ScreenshotUploadRequest<PostScreenshotResponse> = ScreenshotUploadRequest(
            result,
            url,
            PostScreenshotResponse::class.java,
            successListener,
            errorHandler
        )
        // Disposing the Single does not cancel the queued request; the listeners just stop
        // emitting.
        uploadApi.requestQueue.add(request)
    }

    class ScreenshotSuccessListener(private val emitter: SingleEmitter<PostScreenshotResponse>) :
        Response.Listener<PostScreenshotResponse> {
        override fun onResponse(response: PostScreenshotResponse) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }
    }

    class ScreenshotErrorListener(private val emitter: SingleEmitter<PostScreenshotResponse>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            if (!emitter.isDisposed) {
                // fillInStackTrace records the current stack into the same error and returns it.
                emitter.onError(error.fillInStackTrace())
            }
        }
    }
}
