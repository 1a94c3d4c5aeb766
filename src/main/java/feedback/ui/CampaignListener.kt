/*
 * Declares the callbacks a shown campaign reports: its start, its finish with the collected pages
 * and a completion flag, and each answered field.
 */
package feedback.ui

import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult

/** Lifecycle of a shown campaign (CampaignEventHandler implements it). */
internal interface CampaignListener {
    fun onCampaignStarted(campaign: Campaign)

    fun onCampaignFinished(pagesResult: CampaignPagesResult, campaign: Campaign, completed: Boolean)

    fun onFieldsAnswered(campaign: Campaign, baseField: BaseFieldView)
}
