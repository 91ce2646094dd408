/*
 * Handles calls on one Flutter method channel named "flutter_yandex_speechkit/" plus the given
 * suffix. The constructor registers the instance as that channel's handler, subclasses answer each
 * call in handleCall, and onMethodCall turns the return value or thrown error into the reply.
 * dispose detaches the handler.
 */
package unnamed

import kotlin.NotImplementedError
import ru.yandex.speechkit.LibraryInitializationException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

internal abstract class BaseMethodChannelPlugin(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
    channelName: String
) : MethodChannel.MethodCallHandler {
    private val channel =
        MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_yandex_speechkit/$channelName")
            .apply { setMethodCallHandler(this@BaseMethodChannelPlugin) }

    open fun dispose() {
        channel.setMethodCallHandler(null)
    }

    @Throws(LibraryInitializationException::class)
    abstract fun handleCall(call: MethodCall): Any?

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            val handleResult = handleCall(call)
            // A Unit return, from a handler with no value, is sent as a null success.
            result.success(handleResult.takeIf { it != Unit })
        } catch (e: Throwable) {
            when (e) {
                is NotImplementedError -> result.notImplemented()
                else -> result.error(e.toString(), e.toString(), e.localizedMessage)
            }
        }
    }
}
