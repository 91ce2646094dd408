// Stand-in for the Flutter embedding's io.flutter.embedding.engine.loader.FlutterLoader: where the
// app's Dart bundle lies ("flutter_assets", the embedding's default).
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
  public String findAppBundlePath() {
    return "flutter_assets";
  }
}
