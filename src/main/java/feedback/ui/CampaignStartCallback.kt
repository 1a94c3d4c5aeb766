/*
 * Rx success consumer for a delayed start. It ignores the emitted value and passes its captured
 * count, campaign and event name to IxreNiaImpl.startOrSchedule.
 */
package feedback.ui

import android.app.Activity
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import ru.ixrenia.sdk.api.network.entities.Campaign

internal class CampaignStartCallback<in T>(
    private val count: Int,
    private val campaign: Campaign,
    private val activity: Activity,
    private val owner: IxreNiaImpl,
    private val eventName: String
) : Consumer<Campaign> {
    override fun accept(t: Campaign) {
        owner.startOrSchedule(eventName, count, WeakReference(activity), campaign)
    }
}
