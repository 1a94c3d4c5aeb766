/*
 * Creates a Logger on each get and assigns it the current SDK settings; AppComponent memoizes it,
 * so one logger is shared.
 */
package feedback.ui;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory {
   public final Provider<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      Logger logger = new Logger();
      logger.settings = settingsProvider.get();
      return logger;
   }

   public LoggerFactory(Provider<SdkSettings> settingsProvider) {
      this.settingsProvider = settingsProvider;
   }
}
