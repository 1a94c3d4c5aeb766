/*
 * Creates a UrlBuilder from the context and SDK settings providers on each get; AppComponent wraps
 * it in DoubleCheck.provider, so the application component builds only one UrlBuilder.
 */
package feedback.ui;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ManagerFactory implements Factory {
   public final Provider<Context> contextProvider;
   public final Provider<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      UrlBuilder urlBuilder = new UrlBuilder(this.contextProvider.get(), this.settingsProvider.get());
      return urlBuilder;
   }

   public ManagerFactory(Provider<Context> contextProvider, Provider<SdkSettings> settingsProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
   }
}
