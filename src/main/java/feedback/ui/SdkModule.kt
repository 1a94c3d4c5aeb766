package feedback.ui

import android.content.Context
import dagger.Module
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import ru.ixrenia.sdk.api.network.entities.Campaign

/** SDK-wide values; the factories below hand them to AppComponent. */
@Module
internal class SdkModule {
    /**
     * Each call wraps the given storage in a new queue.
     */
    fun provideRequestQueue(storage: RequestQueueStorage): RequestQueue = RequestQueue(storage)

    fun provideEventsListenerHolder(): EventsListenerHolder = EventsListenerHolder()

    /** Loaded campaigns by trigger event; filled off the main thread, read on it. */
    fun provideCampaigns(): MutableMap<String, Campaign> = ConcurrentHashMap()
}

/**
 * Dagger factory for RequestQueue; the storage is fetched from its own provider on every get.
 */
internal class RequestQueueProvider(
    private val module: SdkModule,
    private val storageProvider: Provider<RequestQueueStorage>
) : Factory<RequestQueue> {
    /**
     * checkNotNullFromProvides throws if the module returns null.
     */
    override fun get(): RequestQueue =
        Preconditions.checkNotNullFromProvides(module.provideRequestQueue(storageProvider.get()))
}

internal class EventsListenerHolderProvider(private val module: SdkModule) : Factory<EventsListenerHolder> {
    override fun get(): EventsListenerHolder =
        Preconditions.checkNotNullFromProvides(module.provideEventsListenerHolder())
}

internal class CampaignMapProvider(private val module: SdkModule) : Factory<MutableMap<String, Campaign>> {
    /**
     * Each get returns a new, empty ConcurrentHashMap.
     */
    override fun get(): MutableMap<String, Campaign> = Preconditions.checkNotNullFromProvides(module.provideCampaigns())
}

/** The network API: Volley queue and URLs; the logger is taken for the factory's shape only. */
internal class NetworkApiProvider(
    private val urlBuilderProvider: Provider<UrlBuilder>,
    private val loggerProvider: Provider<Logger>,
    private val contextProvider: Provider<Context>
) : Factory<ImageLoader> {
    /**
     * Both properties are set inside apply, so the loader is fully set up when it is returned.
     */
    override fun get(): ImageLoader = ImageLoader().apply {
        urlBuilder = urlBuilderProvider.get()
        applicationContext = contextProvider.get()
    }
}
