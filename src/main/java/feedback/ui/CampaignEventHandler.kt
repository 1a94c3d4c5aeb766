/*
 * Receives campaign lifecycle callbacks and turns them into log events, external listener calls
 * and queued network requests. Answered fields collect in pendingFields between calls and are
 * flushed, then cleared, when the campaign finishes. On finish the answers are posted last, and
 * campaignFinishListener.onFinish runs after that. Starting a campaign that is not multi-visited
 * removes it from loadedCampaigns, so a later lookup under the same key misses. Most callbacks
 * index targeting[0], so each campaign needs at least one targeting entry or an
 * IndexOutOfBoundsException is thrown.
 */
package feedback.ui

import javax.inject.Inject
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult
import ru.ixrenia.sdk.api.network.entities.RequestType

internal class CampaignEventHandler : CampaignListener {

    @Inject
    lateinit var networkManager: CampaignRequestManager

    @Inject
    lateinit var externalListenerHelper: EventsListenerHolder

    @Inject
    lateinit var logEvent: Logger

    @Inject
    lateinit var sdkProperties: KeyValueSink

    @Inject
    lateinit var sdkSettings: SdkSettings

    @Inject
    lateinit var loadedCampaigns: MutableMap<String, Campaign>

    @Inject
    lateinit var campaignFinishListener: CampaignFinishListener

    /**
     * Maps a field id to its availableTransforms. A field answered twice keeps only the last
     * array.
     */
    private val pendingFields = mutableMapOf<String, Array<String>>()

    override fun onFieldsAnswered(campaign: Campaign, baseField: BaseFieldView) {
        if (sdkSettings.fieldsEventEnabled) {
            pendingFields[baseField.field.id] = baseField.availableTransforms
        }
    }

    override fun onCampaignStarted(campaign: Campaign) {
        with(campaign) {
            logEvent.logEventWithParams(EventType.CAMPAIGN_STARTED, targeting[0].value + " (id = $campaignId)")
            externalListenerHelper.getListener()
                ?.uxFbOnStartCampaign(campaignId, targeting[0].value)
            networkManager.enqueueRequest(RequestType.POST_VISITS, campaignId)
            if (targeting.firstOrNull()?.isMultiVisited == false) {
                loadedCampaigns.remove(targeting[0].value)
            }
        }
    }

    override fun onCampaignFinished(
        pagesResult: CampaignPagesResult,
        campaign: Campaign,
        completed: Boolean
    ) {
        // The current SDK properties are snapshotted onto pagesResult before POST_ANSWERS is
        // enqueued below, so the request carries the values as they are at finish.
        pagesResult.properties = sdkProperties.entriesView().toMap()
        pagesResult.screenshots.forEach { networkManager.enqueueRequest(RequestType.POST_SCREENSHOT, it) }

        // completed chooses between finish and terminate. Termination also reports the answered
        // page count against the campaign's total, for example 2 of 5.
        if (completed) {
            externalListenerHelper.getListener()?.uxFbOnFinishCampaign(
                campaign.campaignId,
                campaign.targeting[0].value
            )
            logEvent.logEventWithParams(EventType.CAMPAIGN_FINISH, "(id = ${pagesResult.campaignId})")
        } else {
            externalListenerHelper.getListener()?.uxFbOnTerminateCampaign(
                campaign.campaignId,
                campaign.targeting[0].value,
                pagesResult.pages.size,
                campaign.pages.size
            )
            logEvent.logEventWithParams(
                EventType.CAMPAIGN_TERMINATED,
                "(id = ${pagesResult.campaignId})",
                pagesResult.pages.size.toString(),
                campaign.pages.size.toString()
            )
        }
        if (pendingFields.isNotEmpty()) {
            logEvent.logEventWithParams(
                EventType.EVENT_FIELDS,
                campaign.campaignId.toString(),
                pendingFields.mapValues { (_, values) -> values.joinToString(",") }.toString()
            )
            // toMap hands the listener a copy, so the clear on the next line does not empty the
            // map it received.
            externalListenerHelper.getListener()
                ?.uxFbOnFieldsEvent(campaign.campaignId, campaign.targeting[0].value, pendingFields.toMap())
            pendingFields.clear()
        }
        networkManager.enqueueRequest(RequestType.POST_ANSWERS, pagesResult)
        campaignFinishListener.onFinish()
    }
}
