/*
 * Adds the single plug-in, GalvenorFlutterPlugin, to the given engine's plug-in registry.
 */
package io.flutter.plugins;

import android.util.Log;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plug-ins on an engine.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    // If registration fails, the error is logged instead of thrown, so the engine set-up carries
    // on without the plug-in.
    try {
      flutterEngine.getPlugins().add(new calratro.GalvenorFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin galvenor, calratro.GalvenorFlutterPlugin", e);
    }
  }
}
