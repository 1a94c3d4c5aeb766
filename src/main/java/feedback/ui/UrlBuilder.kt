package feedback.ui

import android.content.Context
import android.net.Uri

/** Server URLs: the base from apiUrlDedicated, else the default, with an endpoint's placeholders. */
class UrlBuilder internal constructor(private val context: Context, private val settings: SdkSettings) {

    /** The base URL in use; read on every call, so setSettings takes effect at once. */
    fun build(): String =
        settings.apiUrlDedicated.ifEmpty { context.getString(R.string.uxfb_api_url) }.trimEnd('/')

    /**
     * Trailing slashes are trimmed from the base, so the endpoint path supplies the separator;
     * {apiVersion} becomes "1".
     */
    fun buildUrl(endpoint: ApiEndpoint): Url = Url(build() + endpoint.path).param("{apiVersion}", API_VERSION)

    class Url(private var url: String) {
        // The value is URI-encoded, and every occurrence of name is replaced.
        fun param(name: String, value: String): Url = apply { url = url.replace(name, Uri.encode(value)) }

        fun asString(): String = url
    }

    companion object {
        const val API_VERSION = "1"
    }
}
