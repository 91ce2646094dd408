package unnamed

import java.util.concurrent.TimeUnit
import ru.yandex.speechkit.Language
import ru.yandex.speechkit.OnlineModel
import ru.yandex.speechkit.d

class SpeechRecognizerPlugin(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
) : BaseMethodChannelPlugin(flutterPluginBinding, "recognizer") {

    private val recognizerListener =
        RecognizerChannelListener(flutterPluginBinding)

    /**
     * Matching applySettings, this starts in Russian with the dialog model, capitalization on and
     * finish-after-first-utterance off.
     */
    private var recognizer: d =
        d.b(
            Language.RUSSIAN,
            OnlineModel.DIALOG,
            recognizerListener
        )
            .d(true)
            .g(false)
            .a()

    private fun applySettings(call: MethodCall) {
        recognizer.cancel()

        val language = LanguageParser.parseLanguage(call) ?: Language.RUSSIAN
        // A missing or unknown model name falls back to dialog.
        val model = when(call.argument<String>("model")) {
            "dialog" -> OnlineModel.DIALOG
            "queries" -> OnlineModel.QUERIES
            "maps" -> OnlineModel.MAPS
            else -> OnlineModel.DIALOG
        }
        // Each missing argument keeps the current recognizer's value, so settings carry over
        // between calls; timeouts arrive as Int milliseconds.
        val builder = d.b(language, model, recognizerListener)
            .d( call.argument<Boolean>("enableCapitalization") ?: recognizer.e())
            .g(call.argument<Boolean>("finishAfterFirstUtterance") ?: recognizer.f())
            .q(call.argument<Boolean>("enableVAD") ?: recognizer.h())
            .n((call.argument<Int>("startingSilenceTimeout")?.toLong() ?: recognizer.c().toLong()), TimeUnit.MILLISECONDS)
            .k((call.argument<Int>("recordingTimeout")?.toLong() ?: recognizer.a().toLong()), TimeUnit.MILLISECONDS)
            .m((call.argument<Int>("silenceBetweenUtterances")?.toLong() ?: recognizer.b().toLong()), TimeUnit.MILLISECONDS)
            .o(call.argument<String>("urlUniProxy") ?: recognizer.d())

        // The old recognizer is destroyed only after the builder has read all its current values.
        recognizer.destroy()

        recognizer = builder.a()
    }

    /**
     * An unknown method name throws NotImplementedError.
     */
    override fun handleCall(call: MethodCall): Any? = when(call.method) {
        "prepare" -> recognizer.prepare()
        "startRecording" -> recognizer.startRecording()
        "stopRecording" -> recognizer.stopRecording()
        "cancel" -> recognizer.cancel()
        "changeSettings" -> applySettings(call)
        else -> throw NotImplementedError()
    }

    override fun dispose() {
        recognizerListener.release()
        super.dispose()
    }

}
