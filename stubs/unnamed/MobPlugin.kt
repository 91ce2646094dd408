// Stand-in for the yx_mob plugin while its own code (src/main/java/unnamed/MobPlugin.kt) stays out of the build:
// the Mob SDK core it builds is missing some 350 names (README, part plugins). GeneratedPluginRegistrant registers it;
// it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class MobPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
