/*
 * Routes each vocalizer method call to the vocalizer the registry returns for that call. On
 * dispose, the registry is released first, then the listener's stream handler is cleared, then the
 * base plugin is disposed.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall

/**
 * The vocalizers' method channel: each call names its vocalizer by "vocalizerId" ("native" or
 * "online"), whose events go to Dart on "flutter_yandex_speechkit/vocalizer_listener".
 */
internal class SpeechVocalizerPlugin(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
) : BaseMethodChannelPlugin(flutterPluginBinding, "vocalizer") {

    private val vocalizerListener = VocalizerListener(flutterPluginBinding)

    /**
     * The listener is set at construction, before any call can arrive.
     */
    private val registry = VocalizerRegistry().apply { listener = vocalizerListener }

    /**
     * A call without "vocalizerId" asks the registry for the empty id.
     */
    private fun vocalizer(call: MethodCall) = registry.getVocalizer(call.argument<String>("vocalizerId").orEmpty())

    /**
     * The branch's value is the call's answer; any other method name throws NotImplementedError.
     */
    override fun handleCall(call: MethodCall): Any? = when (call.method) {
        "changeSettings" -> vocalizer(call).applySettings(call)
        "synthesize" -> vocalizer(call).vocalizer.synthesize(call.argument<String>("text").orEmpty())
        "play" -> vocalizer(call).vocalizer.play()
        "cancel" -> vocalizer(call).vocalizer.cancel()
        else -> throw NotImplementedError()
    }

    override fun dispose() {
        registry.release()
        vocalizerListener.clearStreamHandler()
        super.dispose()
    }
}
