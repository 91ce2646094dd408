// Stand-in for the Flutter embedding's io.flutter.FlutterInjector: the process-wide FlutterLoader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
  private static FlutterInjector instance;
  private final FlutterLoader flutterLoader = new FlutterLoader();

  public static synchronized FlutterInjector instance() {
    if (instance == null) {
      instance = new FlutterInjector();
    }
    return instance;
  }

  public FlutterLoader flutterLoader() {
    return flutterLoader;
  }
}
