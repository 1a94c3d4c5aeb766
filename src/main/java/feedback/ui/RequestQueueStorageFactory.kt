/*
 * Supplies RequestQueueStorage instances to Dagger by fetching the application, logger, Gson and
 * SDK settings from their providers and passing them to the constructor.
 */
package feedback.ui

import android.app.Application
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class RequestQueueStorageFactory(
    private val module: SdkModule,
    private val applicationProvider: Provider<Application>,
    private val logEventProvider: Provider<Logger>,
    private val gsonProvider: Provider<Gson>,
    private val sdkSettingsProvider: Provider<SdkSettings>
) : Factory<RequestQueueStorage> {
    override fun get(): RequestQueueStorage {
        // Each get call reads all four providers again, so whether these values are shared depends
        // on how the providers were bound.
        val application = applicationProvider.get()
        val logEvent = logEventProvider.get()
        val gson = gsonProvider.get()
        val sdkSettings = sdkSettingsProvider.get()
        // The queue is created anew on each get call; checkNotNullFromProvides rejects a null result.
        return Preconditions.checkNotNullFromProvides(
            RequestQueueStorage(application, logEvent, gson, sdkSettings)
        )
    }
}
