package sdk

import android.content.Context
import review.ReviewProvider

/**
 * Each create builds a new SDK with its own scope.
 */
object MindboxSdkFactory {
    /**
     * Builds an SDK for the caller. internalConfig tells how the SDK is used (its "type" is the
     * calling platform); the review calls need none of it.
     */
    fun create(context: Context, internalConfig: Map<String, Any>): MindboxSdk =
        MindboxSdk(ReviewProvider(context))
}
