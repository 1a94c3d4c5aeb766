package activity

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import notification.Notifier

/**
 * The base configuration hands the engine's messenger to [Notifier], so pushes reach the Flutter
 * side.
 */
open class BaseFlutterActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Runs after the base setup, so the engine is fully configured before Notifier receives
        // its messenger.
        Notifier.attach(flutterEngine.dartExecutor.binaryMessenger)
    }
}
