/*
 * Dagger factory that, on every get, takes the current Campaign from its provider and passes it to
 * the module's provideCampaignPages, rejecting a null result.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign

internal class CampaignPagesProvider(
    private val module: CampaignModule,
    private val campaignProvider: Provider<Campaign>
) : Factory<PageNavigator> {
    override fun get(): PageNavigator {
        return Preconditions.checkNotNullFromProvides(
            module.provideCampaignPages(
                currentCampaign = campaignProvider.get()
            )
        )
    }
}
