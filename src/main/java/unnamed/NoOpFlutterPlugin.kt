/*
 * A Flutter plugin that registers nothing and ignores both attaching to and detaching from an
 * engine.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class NoOpFlutterPlugin: FlutterPlugin {
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Do nothing
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Do nothing
    }
}
