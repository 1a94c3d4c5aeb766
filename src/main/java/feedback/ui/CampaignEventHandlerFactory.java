/*
 * Assembles a CampaignEventHandler by field injection: each get creates a new handler and fills
 * its logger, request manager, loaded-campaign map, listener holder, finish listener, key-value
 * sink and settings from the matching providers. The factory does not cache anything; AppComponent
 * wraps it in DoubleCheck as the CampaignListener provider, so the application hands out one
 * shared handler.
 */
package feedback.ui;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.ixrenia.sdk.api.network.entities.Campaign;

public final class CampaignEventHandlerFactory implements Factory {
   public final Provider<Logger> loggerProvider;
   public final Provider<CampaignRequestManager> requestManagerProvider;
   public final Provider<Map<String, Campaign>> campaignMapProvider;
   public final Provider<EventsListenerHolder> listenerHolderProvider;
   public final Provider<CampaignFinishListener> finishListenerProvider;
   /**
    * AppComponent supplies the key-value storage provider here through an unchecked cast, so
    * whatever it yields is used as KeyValueSink.
    */
   public final Provider<KeyValueSink> sdkPropertiesProvider;
   public final Provider<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      // Fields are assigned after construction, one from each provider.
      CampaignEventHandler handler = new CampaignEventHandler();
      handler.logEvent = loggerProvider.get();
      handler.networkManager = requestManagerProvider.get();
      // The same map instance AppComponent injects into IxreNiaImpl, because both read the
      // memoized campaign map provider.
      handler.loadedCampaigns = campaignMapProvider.get();
      handler.externalListenerHelper = listenerHolderProvider.get();
      handler.campaignFinishListener = finishListenerProvider.get();
      handler.sdkProperties = sdkPropertiesProvider.get();
      handler.sdkSettings = settingsProvider.get();
      return handler;
   }

   public CampaignEventHandlerFactory(Provider<Logger> loggerProvider, Provider<CampaignRequestManager> requestManagerProvider, Provider<Map<String, Campaign>> campaignMapProvider, Provider<EventsListenerHolder> listenerHolderProvider, Provider<CampaignFinishListener> finishListenerProvider,
         Provider<KeyValueSink> sdkPropertiesProvider, Provider<SdkSettings> settingsProvider) {
      this.loggerProvider = loggerProvider;
      this.requestManagerProvider = requestManagerProvider;
      this.campaignMapProvider = campaignMapProvider;
      this.listenerHolderProvider = listenerHolderProvider;
      this.finishListenerProvider = finishListenerProvider;
      this.sdkPropertiesProvider = sdkPropertiesProvider;
      this.settingsProvider = settingsProvider;
   }
}
