package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * yx_speech_kit: the speech recognizer's method channel and the vocalizer event stream while the
 * engine holds the plugin.
 */
class SpeechKitPlugin : FlutterPlugin {
    private var recognizer: SpeechRecognizerPlugin? = null
    private var vocalizerListener: VocalizerListener? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        recognizer = SpeechRecognizerPlugin(binding)
        vocalizerListener = VocalizerListener(binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        recognizer?.dispose()
        recognizer = null
        vocalizerListener?.clearStreamHandler()
        vocalizerListener = null
    }
}
