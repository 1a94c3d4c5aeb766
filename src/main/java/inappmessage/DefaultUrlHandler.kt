/*
 * Opens web links and deep links with ACTION_VIEW intents started from the given context, and
 * reports whether an activity was launched. Neither method throws: openUrl catches exceptions
 * itself, and handleDeepLink runs through LoggingExceptionHandler with false as the fallback.
 */
package inappmessage

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import cloud.galvenor.mobile_sdk.utils.LoggingExceptionHandler
import interactor.CallbackInteractor

internal class DefaultUrlHandler(
    private val callbackInteractor: CallbackInteractor,
    private val context: Context,
) : UrlHandler {
    override fun openUrl(url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Starting an activity from a non-Activity context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Launches only when callbackInteractor accepts the url and some installed activity
            // can handle it; otherwise returns false without starting anything.
            if (callbackInteractor.isValidUrl(url) && intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun handleDeepLink(deepLink: String): Boolean {
        return LoggingExceptionHandler.runCatching({
            val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val resolvedComponent = deepLinkIntent.resolveActivity(context.packageManager)
            return@runCatching if (resolvedComponent != null) {
                val inspectActivityInfo = deepLinkIntent.resolveActivityInfo(
                    context.packageManager,
                    PackageManager.MATCH_ALL,
                )
                // For a non-exported target, the intent is pinned to this app's package so it
                // resolves inside the app.
                if (inspectActivityInfo != null && !inspectActivityInfo.exported) {
                    deepLinkIntent.setPackage(context.packageName)
                }
                context.startActivity(deepLinkIntent)
                true
            } else {
                false
            }
        }, { false })
    }
}
