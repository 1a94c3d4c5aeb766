package feedback.ui;

import android.content.Context;

/**
 * Creates a new UrlBuilder on each get; the caller's wrapper decides whether the result is shared.
 */
public final class ManagerFactory implements wh.b_2 {
   public final fk.a_2<Context> contextProvider;
   public final fk.a_2<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      UrlBuilder urlBuilder = new UrlBuilder(this.contextProvider.get(), this.settingsProvider.get());
      return urlBuilder;
   }

   public ManagerFactory(fk.a_2<Context> contextProvider, fk.a_2<SdkSettings> settingsProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
   }
}
