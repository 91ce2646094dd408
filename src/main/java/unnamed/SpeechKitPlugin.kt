package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The speech kit plugin (yx_speech_kit): on attach it opens the recognizer method channel
 * (`flutter_yandex_speechkit/recognizer`, with its event channel) and the vocalizer event channel
 * (`flutter_yandex_speechkit/vocalizer_listener`); on detach it closes them.
 */
class SpeechKitPlugin : FlutterPlugin {
    private var recognizerPlugin: SpeechRecognizerPlugin? = null
    private var vocalizerListener: VocalizerListener? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        recognizerPlugin = SpeechRecognizerPlugin(binding)
        vocalizerListener = VocalizerListener(binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        recognizerPlugin?.dispose()
        recognizerPlugin = null
        vocalizerListener?.clearStreamHandler()
        vocalizerListener = null
    }
}
