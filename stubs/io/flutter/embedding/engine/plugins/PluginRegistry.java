// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.PluginRegistry.
package io.flutter.embedding.engine.plugins;

import java.util.Set;

public interface PluginRegistry {
  void add(FlutterPlugin plugin);

  void add(Set<FlutterPlugin> plugins);

  boolean has(Class<? extends FlutterPlugin> pluginClass);

  FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

  void remove(Class<? extends FlutterPlugin> pluginClass);

  void remove(Set<Class<? extends FlutterPlugin>> plugins);

  void removeAll();
}
