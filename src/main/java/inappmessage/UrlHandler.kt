/*
 * Contract for opening urls and deep links, each returning whether it succeeded.
 */
package inappmessage

internal interface UrlHandler {
    fun openUrl(url: String): Boolean
    fun handleDeepLink(deepLink: String): Boolean
}
