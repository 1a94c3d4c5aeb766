/*
 * Rx error consumer for a delayed start. It logs the error message, or String.empty when there is
 * none, then calls clearDispose on delayedCampaigns.
 */
package feedback.ui

import android.app.Activity
import io.reactivex.functions.Consumer

internal class CampaignStartErrorCallback<in T>(
    activity: Activity,
    private val owner: IxreNiaImpl,
    eventName: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.logEvent.logEventWithParams(EventType.CAMPAIGN_ERR_START, "${t.message ?: String.empty}")
        owner.delayedCampaigns.clearDispose()
    }
}
