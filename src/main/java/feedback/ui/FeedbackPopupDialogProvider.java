/*
 * Builds a new FeedbackPopupDialog on each get from the close listener, current-activity holder,
 * campaign and SDK settings, each read from its provider at that moment. AppComponent wraps it in
 * DoubleCheck.provider, so a page component constructs at most one dialog.
 */
package feedback.ui;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.ixrenia.sdk.api.network.entities.Campaign;

public final class FeedbackPopupDialogProvider implements Factory<FeedbackPopupDialog> {
   public final Provider<DialogCloseListener> listenerProvider;
   public final Provider<CurrentActivityHolder> holderProvider;
   public final Provider<Campaign> campaignProvider;
   public final Provider<SdkSettings> settingsProvider;

   @Override
   public FeedbackPopupDialog get() {
      FeedbackPopupDialog popupDialog = new FeedbackPopupDialog(this.listenerProvider.get(), this.holderProvider.get(), this.campaignProvider.get(), this.settingsProvider.get());
      return popupDialog;
   }

   public FeedbackPopupDialogProvider(Provider<DialogCloseListener> listenerProvider, Provider<CurrentActivityHolder> holderProvider, Provider<Campaign> campaignProvider, Provider<SdkSettings> settingsProvider) {
      this.listenerProvider = listenerProvider;
      this.holderProvider = holderProvider;
      this.campaignProvider = campaignProvider;
      this.settingsProvider = settingsProvider;
   }
}
