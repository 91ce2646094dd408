/*
 * Forwards SpeechKit recognizer callbacks to Dart as maps holding a type name and optional data.
 * The maps go through the eventSink inherited from FlutterSpeechKitEventHandler, and any event
 * sent while that sink is null is dropped.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import ru.yandex.speechkit.Error
import ru.yandex.speechkit.OnlineRecognizer
import ru.yandex.speechkit.RecognizerListener

/**
 * Sends the recognizer's progress to Dart on "flutter_yandex_speechkit/recognizer_listener" as
 * {type, data}.
 */
class RecognizerChannelListener(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) :
    FlutterSpeechKitEventHandler(flutterPluginBinding, "recognizer_listener"), RecognizerListener {

    private fun send(type: String, data: Any? = null) {
        eventSink?.success(mapOf("type" to type, "data" to data))
    }

    override fun onRecognizerPrepared(recognizer: OnlineRecognizer) = send("onRecognizerPrepared")
    override fun onRecordingBegin(recognizer: OnlineRecognizer) = send("onRecordingBegin")
    override fun onRecordingDone(recognizer: OnlineRecognizer) = send("onRecordingDone")
    /**
     * Only errors carry data, a map of the error's code and message; the other callbacks send null
     * as data.
     */
    override fun onRecognizerError(recognizer: OnlineRecognizer, error: Error) =
        send("onRecognizerError", mapOf("code" to error.code, "message" to error.message))

    fun release() = clearStreamHandler()
}
