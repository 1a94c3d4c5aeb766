package feedback.ui;

/**
 * Builds a Logger that carries the SDK settings.
 */
public final class HolderFactory implements wh.b_2 {
   public final fk.a_2<SdkSettings> settingsProvider;

   @Override
   public Object get() {
      Logger logger = new Logger();
      logger.settings = settingsProvider.get();
      return logger;
   }

   public HolderFactory(fk.a_2<SdkSettings> settingsProvider) {
      this.settingsProvider = settingsProvider;
   }
}
