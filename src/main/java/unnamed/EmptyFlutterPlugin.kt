/*
 * Registers as a Flutter plugin but does nothing when attached to or detached from an engine.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class EmptyFlutterPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
