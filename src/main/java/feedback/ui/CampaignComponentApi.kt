/*
 * Declares what a campaign component provides: a builder for page components, and injection into
 * the active campaign.
 */
package feedback.ui

import ru.ixrenia.sdk.api.network.entities.Campaign

/** One campaign's component (AppComponent.CampaignComponent implements it). */
internal interface CampaignComponentApi {
    fun builder(): PageComponentApi.Builder

    fun injectActiveCampaign(linkData: ActiveCampaign)

    interface Builder {
        fun build(campaign: Campaign): CampaignComponentApi
    }
}
