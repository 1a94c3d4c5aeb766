package feedback.ui;

import java.util.Map;

import ru.ixrenia.sdk.api.network.entities.Campaign;

/**
 * Builds the CampaignEventHandler by setting its fields directly; every provider is resolved on
 * each get, so each call yields a new handler wired to the current instances.
 */
public final class ConfigFactory implements wh.b_2 {
   public final fk.a_2<Logger> loggerProvider;
   public final fk.a_2<CampaignRequestManager> requestManagerProvider;
   public final fk.a_2<Map<String, Campaign>> campaignMapProvider;
   public final fk.a_2<EventsListenerHolder> listenerHolderProvider;
   public final fk.a_2<CampaignFinishListener> finishListenerProvider;
   /**
    * AppComponent supplies the key-value storage provider here through an unchecked cast, so
    * whatever it yields is used as SdkProperties.
    */
   public final fk.a_2<SdkProperties> sdkPropertiesProvider;
   public final fk.a_2<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      CampaignEventHandler handler = new CampaignEventHandler();
      handler.logEvent = loggerProvider.get();
      handler.networkManager = requestManagerProvider.get();
      handler.loadedCampaigns = campaignMapProvider.get();
      handler.externalListenerHelper = listenerHolderProvider.get();
      handler.campaignFinishListener = finishListenerProvider.get();
      handler.sdkProperties = sdkPropertiesProvider.get();
      handler.sdkSettings = settingsProvider.get();
      return handler;
   }

   public ConfigFactory(fk.a_2<Logger> loggerProvider, fk.a_2<CampaignRequestManager> requestManagerProvider, fk.a_2<Map<String, Campaign>> campaignMapProvider, fk.a_2<EventsListenerHolder> listenerHolderProvider, fk.a_2<CampaignFinishListener> finishListenerProvider,
         fk.a_2<SdkProperties> sdkPropertiesProvider, fk.a_2<SdkSettings> settingsProvider) {
      this.loggerProvider = loggerProvider;
      this.requestManagerProvider = requestManagerProvider;
      this.campaignMapProvider = campaignMapProvider;
      this.listenerHolderProvider = listenerHolderProvider;
      this.finishListenerProvider = finishListenerProvider;
      this.sdkPropertiesProvider = sdkPropertiesProvider;
      this.settingsProvider = settingsProvider;
   }
}
