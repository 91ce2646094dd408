/*
 * Bridges a Flutter method channel named "recognizer" to a SpeechKit online recognizer. It
 * forwards prepare, start, stop and cancel calls, and rebuilds the recognizer when settings
 * change. The first recognizer uses Russian and the dialog model, with capitalization on, and
 * keeps listening after the first utterance. A settings change replaces the whole recognizer, so
 * one listener is shared by every instance and released only on dispose.
 */
package unnamed

import java.util.concurrent.TimeUnit
import ru.yandex.speechkit.Language
import ru.yandex.speechkit.OnlineModel
import ru.yandex.speechkit.OnlineRecognizer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall

internal class SpeechRecognizerPlugin(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
) : BaseMethodChannelPlugin(flutterPluginBinding, "recognizer") {

    private val recognizerListener =
        RecognizerChannelListener(flutterPluginBinding)

    private var recognizer: OnlineRecognizer =
        OnlineRecognizer.Builder(
            Language.RUSSIAN,
            OnlineModel.DIALOG,
            recognizerListener
        )
            .setEnableCapitalization(true)
            .setFinishAfterFirstUtterance(false)
            .build()

    private fun applySettings(call: MethodCall) {
        // Stops any session in progress before the current values are read and the instance is
        // replaced.
        recognizer.cancel()

        val language = LanguageParser.parseLanguage(call) ?: Language.RUSSIAN
        // An unknown or missing model name falls back to the dialog model.
        val model = when(call.argument<String>("model")) {
            "dialog" -> OnlineModel.DIALOG
            "queries" -> OnlineModel.QUERIES
            "maps" -> OnlineModel.MAPS
            else -> OnlineModel.DIALOG
        }
        // Each option left out keeps the current recognizer's value. Model and language instead
        // fall back to fixed defaults, so a call without them resets those two.
        val builder = OnlineRecognizer.Builder(language, model, recognizerListener)
            .setEnableCapitalization( call.argument<Boolean>("enableCapitalization") ?: recognizer.enableCapitalization)
            .setFinishAfterFirstUtterance(call.argument<Boolean>("finishAfterFirstUtterance") ?: recognizer.finishAfterFirstUtterance)
            .setEnableVad(call.argument<Boolean>("enableVAD") ?: recognizer.enableVad)
            .setStartingSilenceTimeout((call.argument<Int>("startingSilenceTimeout")?.toLong() ?: recognizer.startingSilenceTimeoutMs), TimeUnit.MILLISECONDS)
            .setRecordingTimeout((call.argument<Int>("recordingTimeout")?.toLong() ?: recognizer.recordingTimeoutMs), TimeUnit.MILLISECONDS)
            .setSilenceBetweenUtterancesTimeout((call.argument<Int>("silenceBetweenUtterances")?.toLong() ?: recognizer.silenceBetweenUtterancesMs), TimeUnit.MILLISECONDS)
            .setUniProxyUrl(call.argument<String>("urlUniProxy") ?: recognizer.uniProxyUrl)

        // The old instance is destroyed only after the builder has copied its values from it.
        recognizer.destroy()

        recognizer = builder.build()
    }

    /**
     * An unknown method name throws NotImplementedError; the other calls return whatever the
     * recognizer call returns.
     */
    override fun handleCall(call: MethodCall): Any? = when(call.method) {
        "prepare" -> recognizer.prepare()
        "startRecording" -> recognizer.startRecording()
        "stopRecording" -> recognizer.stopRecording()
        "cancel" -> recognizer.cancel()
        "changeSettings" -> applySettings(call)
        else -> throw NotImplementedError()
    }

    /**
     * Cancel comes before destroy, and the shared listener is released before the base dispose
     * runs.
     */
    override fun dispose() {
        recognizer.cancel()
        recognizer.destroy()
        recognizerListener.release()
        super.dispose()
    }

}
