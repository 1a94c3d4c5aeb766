package feedback.ui

import android.app.Activity

internal class CampaignStartErrorCallback<in T>(
    activity: Activity,
    private val owner: IxreNiaImpl,
    eventName: String
) : sj.d_2<Throwable> {
    override fun accept(t: Throwable) {
        // A failed delayed start cancels every pending delayed start, not only this event's.
        owner.logEvent(EventType.CAMPAIGN_ERR_START, "${t.message ?: String.empty()}")
        owner.delayedCampaigns.disposeAll()
    }
}
