// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.FlutterPlugin and its binding.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  class FlutterPluginBinding {
    private final Context applicationContext;
    private final FlutterEngine flutterEngine;
    private final BinaryMessenger binaryMessenger;
    private final TextureRegistry textureRegistry;
    private final PlatformViewRegistry platformViewRegistry;
    private final FlutterAssets flutterAssets;

    public FlutterPluginBinding(
        Context applicationContext,
        FlutterEngine flutterEngine,
        BinaryMessenger binaryMessenger,
        TextureRegistry textureRegistry,
        PlatformViewRegistry platformViewRegistry,
        FlutterAssets flutterAssets) {
      this.applicationContext = applicationContext;
      this.flutterEngine = flutterEngine;
      this.binaryMessenger = binaryMessenger;
      this.textureRegistry = textureRegistry;
      this.platformViewRegistry = platformViewRegistry;
      this.flutterAssets = flutterAssets;
    }

    public Context getApplicationContext() {
      return applicationContext;
    }

    @Deprecated
    public FlutterEngine getFlutterEngine() {
      return flutterEngine;
    }

    public BinaryMessenger getBinaryMessenger() {
      return binaryMessenger;
    }

    public TextureRegistry getTextureRegistry() {
      return textureRegistry;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
      return platformViewRegistry;
    }

    public FlutterAssets getFlutterAssets() {
      return flutterAssets;
    }
  }

  interface FlutterAssets {
    String getAssetFilePathByName(String assetFileName);

    String getAssetFilePathByName(String assetFileName, String packageName);

    String getAssetFilePathBySubpath(String assetSubpath);

    String getAssetFilePathBySubpath(String assetSubpath, String packageName);
  }
}
