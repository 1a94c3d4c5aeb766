/*
 * Dagger factory that returns the injected Campaign's design. checkNotNullFromProvides throws if
 * that design is null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.Design

internal class DesignProvider(
    private val repository: CampaignModule,
    private val campaignProvider: Provider<Campaign>
) : Factory<Design> {
    override fun get(): Design {
        return Preconditions.checkNotNullFromProvides(campaignProvider.get().design)
    }
}
