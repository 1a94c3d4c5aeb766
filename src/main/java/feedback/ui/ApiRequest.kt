package feedback.ui

import com.android.volley.Request
import com.android.volley.Response
import java.lang.reflect.Type

/** A GET whose JSON answer is read into [responseType]. */
internal class ApiRequest<T>(
    url: UrlBuilder.Url,
    responseType: Type,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener
) : JsonRequest<T>(Request.Method.GET, url.asString(), responseType, listener, errorListener)
