/*
 * Dagger factory for CampaignRequestManager. Each get() reads one value from each of its seven
 * providers. It passes them to the constructor in the declared order, so every call builds a new
 * manager.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign

internal class SessionProvider(
    val module: SdkModule,
    provider: Provider<ImageLoader>,
    provider2: Provider<String>,
    provider3: Provider<Logger>,
    provider4: Provider<SdkSettings>,
    provider5: Provider<RequestQueue>,
    provider6: Provider<EventsListenerHolder>,
    provider7: Provider<MutableMap<String, Campaign>>
) : Factory<CampaignRequestManager> {

    val networkApiProvider = provider
    val appIdProvider = provider2
    val logEventProvider = provider3
    val settingsProvider = provider4
    val queueRequestsProvider = provider5
    val externalListenerHelperProvider = provider6
    val campaignsProvider = provider7
    override fun get(): CampaignRequestManager {
        val component1 = networkApiProvider.get()
        val component2 = appIdProvider.get()
        val component3 = logEventProvider.get()
        val component4 = settingsProvider.get()
        val component5 = queueRequestsProvider.get()
        val component6 = externalListenerHelperProvider.get()
        val component7 = campaignsProvider.get()
        // checkNotNull throws NullPointerException on null. A constructor call cannot return null,
        // so the new instance is passed straight through.
        return Preconditions.checkNotNull(
            CampaignRequestManager(
                component1,
                component2,
                component3,
                component4,
                component5,
                component6,
                component7
            )
        )
    }

}
