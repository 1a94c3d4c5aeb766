package feedback.ui

import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.CampaignType

/**
 * Provides a page's form view: the popup for a popup campaign, the slide-in sheet otherwise. Only
 * the chosen one is built.
 */
internal class PageModule {
    /**
     * A when over CampaignType with no else branch stops compiling when a new type is added, until
     * that type is given a view here.
     */
    fun provideFormView(
        campaign: Campaign,
        popupDialogProvider: Provider<FeedbackPopupDialog>,
        sheetProvider: Provider<FeedbackBottomSheet>
    ): BaseFormView = when (campaign.type) {
        CampaignType.POPUP -> popupDialogProvider.get()
        CampaignType.SLIDE_IN -> sheetProvider.get()
    }
}
