package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * yx_speech_kit: the speech recognizer's and the vocalizers' method channels (each with its event
 * stream) while the engine holds the plugin.
 */
class SpeechKitPlugin : FlutterPlugin {
    private var recognizer: SpeechRecognizerPlugin? = null
    private var vocalizer: SpeechVocalizerPlugin? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        recognizer = SpeechRecognizerPlugin(binding)
        vocalizer = SpeechVocalizerPlugin(binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        recognizer?.dispose()
        recognizer = null
        vocalizer?.dispose()
        vocalizer = null
    }
}
