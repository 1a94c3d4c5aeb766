package feedback.ui

import android.app.Application
import com.google.gson.Gson
import factories.InstanceFactory
import factories.NullChecks
import providers.InstanceProvider

class EventRecorderFactory(
    private val module: SdkModule,
    private val applicationProvider: InstanceProvider<Application>,
    private val logEventProvider: InstanceProvider<Logger>,
    private val gsonProvider: InstanceProvider<Gson>,
    private val sdkSettingsProvider: InstanceProvider<SdkSettings>
) : InstanceFactory<RequestQueueStorage> {
    override fun get(): RequestQueueStorage {
        val application = applicationProvider.get()
        val logEvent = logEventProvider.get()
        val gson = gsonProvider.get()
        val sdkSettings = sdkSettingsProvider.get()
        // The queue is created anew on each get call; requireProvided rejects a null result.
        return NullChecks.requireProvided(
            RequestQueueStorage(application, logEvent, gson, sdkSettings)
        )
    }
}
