/*
 * Supplies per-campaign values and wraps three of them in Dagger factories. Each factory's get
 * calls the module again, so every call returns a new instance. checkNotNullFromProvides would
 * throw NullPointerException on null, which these non-null returns never give.
 */
package feedback.ui

import dagger.Module
import dagger.internal.Factory
import dagger.internal.Preconditions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult

/** Values that live as long as one campaign's component. */
@Module
internal class CampaignModule {
    fun provideDisposables(): CompositeDisposable = CompositeDisposable()

    /**
     * The navigator gets the campaign's pages as an array, in their listed order.
     */
    fun provideCampaignPages(currentCampaign: Campaign): PageNavigator = PageNavigator(currentCampaign.pages.toTypedArray())

    /**
     * The result is created from the campaign id alone.
     */
    fun provideCampaignPagesResult(currentCampaign: Campaign): CampaignPagesResult =
        CampaignPagesResult(currentCampaign.campaignId)

    fun provideActivityHolder(): CurrentActivityHolder = CurrentActivityHolder()
}

internal class DisposablesProvider(private val module: CampaignModule) : Factory<CompositeDisposable> {
    override fun get(): CompositeDisposable = Preconditions.checkNotNullFromProvides(module.provideDisposables())
}

/**
 * Resolves the campaign from its provider on each get, so the result is built for whatever
 * campaign the provider returns at that moment.
 */
internal class ResultsProvider(
    private val module: CampaignModule,
    private val campaignProvider: Provider<Campaign>
) : Factory<CampaignPagesResult> {
    override fun get(): CampaignPagesResult =
        Preconditions.checkNotNullFromProvides(module.provideCampaignPagesResult(campaignProvider.get()))
}

internal class ActivityHolderProvider(private val module: CampaignModule) : Factory<CurrentActivityHolder> {
    override fun get(): CurrentActivityHolder = Preconditions.checkNotNullFromProvides(module.provideActivityHolder())
}
