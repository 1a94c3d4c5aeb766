/*
 * Sends a POST with a JSON body to the URL built by UrlBuilder.
 */
package feedback.ui

import com.android.volley.Request
import com.android.volley.Response
import java.lang.reflect.Type
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult

/** Posts one screenshot (its file name and data) as JSON. */
internal class ScreenshotUploadRequest<T>(
    private val result: ScreenshotResult,
    url: UrlBuilder.Url,
    responseType: Type,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : JsonRequest<T>(Request.Method.POST, url.asString(), responseType, listener, errorListener) {

    /**
     * The whole ScreenshotResult is serialized with gson, and toByteArray encodes the text as
     * UTF-8.
     */
    override fun getBody(): ByteArray = gson.toJson(result).toByteArray()
}
