// A stand-in for Flutter's plug-in registry (the Flutter engine can't be had here):
// attaches each added plug-in to the engine once, and detaches them all when the engine goes.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No get or remove here; Flutter's registry offers both.
 */
public class PluginRegistry {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(@NonNull FlutterPlugin plugin) {
        if (has(plugin.getClass())) return;
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
    }

    public boolean has(@NonNull Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins.values()) plugin.onDetachedFromEngine(binding);
        plugins.clear();
    }
}
