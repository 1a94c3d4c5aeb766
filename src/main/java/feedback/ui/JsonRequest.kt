/*
 * Volley request base that parses a JSON response into responseType with the SDK's shared Gson.
 * The constructor sets a retry policy from the SDK socket timeout, using Volley's default retry
 * count and backoff multiplier. cancel clears the listener under a lock, and deliverResponse reads
 * it under the same lock, so a response delivered after cancel is dropped. Each request sends a
 * JSON content type header.
 */
package feedback.ui

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * Request для парсинга ответа в POJO объект по запросу с GSON
 */
open class JsonRequest<T>(
    requestMethod: Int,
    url: String,
    protected var responseType: Type,
    private var listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : Request<T>(requestMethod, url, errorListener) {

    private val maxRetries = DefaultRetryPolicy.DEFAULT_MAX_RETRIES
    private val backoffMultiplier = DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    private val lock = Any()

    protected var gson: Gson =
        SdkComponent.sdkComponent.gson

    init {
        // Socket timeout from config is in seconds and is converted to milliseconds.
        setRetryPolicy(
            DefaultRetryPolicy(
                SdkComponent.sdkComponent.config.socketTimeout * 1000,
                maxRetries,
                backoffMultiplier
            )
        )
    }

    override fun cancel() {
        super.cancel()
        synchronized(lock) { listener = null }
    }

    override fun deliverResponse(response: T) {
        val l = synchronized(lock) { listener }
        l?.onResponse(response)
    }

    override fun getHeaders(): MutableMap<String, String> {
        // The returned map replaces any base headers, so only the content type is sent.
        val addHeaders = hashMapOf<String, String>()
        addHeaders["Content-Type"] = "application/json;charset=utf-8"
        return addHeaders
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        val parsed: T? = if (response != null) try {
            // The charset comes from the response headers, falling back to UTF-8 when none is
            // given.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, Charsets.UTF_8.name()))
            gson.fromJson<T>(String(response.data, charset), responseType)
        } catch (e: Exception) {
            // A parse failure becomes an error response built from the caught exception's cause.
            return Response.error(VolleyError(e.cause))
        } else null

        // A null response reaches this point with a null result.
        return Response.success<T>(
            parsed, HttpHeaderParser.parseCacheHeaders(response)
        )
    }
}
