package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import ru.yandex.speechkit.Error
import ru.yandex.speechkit.OnlineRecognizer
import ru.yandex.speechkit.RecognizerListener

/**
 * Sends the recognizer's events to Dart on `flutter_yandex_speechkit/recognizer_listener`, each as
 * a map with its "type" and, for errors, "data" with the error's code and message.
 */
class RecognizerChannelListener(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
) : FlutterSpeechKitEventHandler(flutterPluginBinding, "recognizer_listener"), RecognizerListener {

    override fun onRecordingBegin(recognizer: OnlineRecognizer) {
        eventSink?.success(mapOf("type" to "onRecordingBegin"))
    }

    override fun onRecordingDone(recognizer: OnlineRecognizer) {
        eventSink?.success(mapOf("type" to "onRecordingDone"))
    }

    override fun onRecognizerError(recognizer: OnlineRecognizer, error: Error) {
        eventSink?.success(
            mapOf(
                "type" to "onRecognizerError",
                "data" to mapOf("code" to error.code, "message" to error.message),
            )
        )
    }

    /** Stops listening: Dart gets no more recognizer events. */
    fun release() {
        clearStreamHandler()
    }
}
