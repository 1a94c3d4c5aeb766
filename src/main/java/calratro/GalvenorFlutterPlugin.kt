/*
 * Flutter plugin entry point: on attach it builds a GalvenorMethodHandler from the application
 * context and registers it with MessagesSetup on the engine's binary messenger, so Dart calls
 * reach that handler.
 */
package calratro

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import messages.MessagesSetup

class GalvenorFlutterPlugin : FlutterPlugin {
    private lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        val handler = GalvenorMethodHandler(context)
        MessagesSetup.setUp(binding.binaryMessenger, handler)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
