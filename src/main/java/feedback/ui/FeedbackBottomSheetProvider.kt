package feedback.ui

import dagger.internal.Factory
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign

/**
 * Builds the slide-in sheet for a page from its close listener, the current activity holder, the
 * campaign and the settings.
 */
internal class FeedbackBottomSheetProvider(
    private val listenerProvider: Provider<DialogCloseListener>,
    private val holderProvider: Provider<CurrentActivityHolder>,
    private val campaignProvider: Provider<Campaign>,
    private val settingsProvider: Provider<SdkSettings>
) : Factory<FeedbackBottomSheet> {
    /**
     * Resolves every provider on each call, so each page gets its own sheet built from the current
     * values.
     */
    override fun get() = FeedbackBottomSheet(
        listenerProvider.get(),
        holderProvider.get(),
        campaignProvider.get(),
        settingsProvider.get()
    )
}
