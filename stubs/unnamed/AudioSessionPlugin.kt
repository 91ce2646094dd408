// Stand-in for the audio_session Flutter plugin (third-party, com.ryanheise.audio_session.AudioSessionPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class AudioSessionPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
