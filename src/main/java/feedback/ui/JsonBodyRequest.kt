/*
 * POST request that sends the given body as JSON, serialized by the inherited Gson, and parses the
 * reply as typeOfT.
 */
package feedback.ui

import com.android.volley.Request
import com.android.volley.Response
import java.lang.reflect.Type

/**
 * Request для отправки [body] в виде Json
 */
internal class JsonBodyRequest<T>(

    url: UrlBuilder.Url,
    private val body: Any?,
    typeOfT: Type,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : JsonRequest<T>(Request.Method.POST, url.asString(), typeOfT, listener, errorListener) {

    override fun getBody(): ByteArray {
        var mbody = gson.toJson(body)
        if (mbody == null) {
            mbody = String.empty
        }
        // Kotlin's toByteArray encodes as UTF-8, matching the charset in the Content-Type header.
        return mbody.toByteArray()
    }
}
