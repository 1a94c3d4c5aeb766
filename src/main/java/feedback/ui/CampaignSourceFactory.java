package feedback.ui;

import ru.ixrenia.sdk.api.network.entities.Campaign;

/**
 * Builds the popup dialog for a single page from that page's close listener, the current activity
 * holder, the campaign and the settings.
 */
public final class CampaignSourceFactory implements wh.b_2 {
   public final fk.a_2<DialogCloseListener> listenerProvider;
   public final fk.a_2<CurrentActivityHolder> holderProvider;
   public final fk.a_2<Campaign> campaignProvider;
   public final fk.a_2<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      FeedbackPopupDialog popupDialog = new FeedbackPopupDialog(this.listenerProvider.get(), this.holderProvider.get(), this.campaignProvider.get(), this.settingsProvider.get());
      return popupDialog;
   }

   public CampaignSourceFactory(fk.a_2<DialogCloseListener> listenerProvider, fk.a_2<CurrentActivityHolder> holderProvider, fk.a_2<Campaign> campaignProvider, fk.a_2<SdkSettings> settingsProvider) {
      this.listenerProvider = listenerProvider;
      this.holderProvider = holderProvider;
      this.campaignProvider = campaignProvider;
      this.settingsProvider = settingsProvider;
   }
}
