/*
 * Receives token callbacks from the Flutter side over the "token_listener" method channel. Each
 * one goes to a TokenListener looked up by id in the references cache. Both calls carry a map with
 * a listenerId and either a token or a message. Any other method name is answered as not
 * implemented.
 */
package unnamed

import com.yandex.runtime.auth.TokenListener
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TokenListenerPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "token_listener") {
    /**
     * The casts throw if the arguments are not a map, or if token or listenerId is missing or not
     * a String. The exception then leaves before result is answered.
     */
    private fun handleTokenReceived(call: MethodCall, result: MethodChannel.Result) {
        @Suppress("UNCHECKED_CAST")
        val args = call.arguments as Map<String, Any>
        val token = args["token"] as String

        val listenerId = args["listenerId"] as String
        // A missing listener is not an error: the callback is skipped and the Flutter side still
        // gets success with null.
        val listener = this.referencesCache.get(listenerId, ReferenceType.TOKEN_LISTENER) as TokenListener?
        if (listener != null) {
            listener.onTokenReceived(token)
        }

        result.success(null)
    }

    /**
     * Same flow as handleTokenReceived, but it passes message to onTokenRefreshFailed.
     */
    private fun handleTokenRefreshFailed(call: MethodCall, result: MethodChannel.Result) {
        @Suppress("UNCHECKED_CAST")
        val args = call.arguments as Map<String, Any>
        val message = args["message"] as String

        val listenerId = args["listenerId"] as String
        val listener = this.referencesCache.get(listenerId, ReferenceType.TOKEN_LISTENER) as TokenListener?
        if (listener != null) {
            listener.onTokenRefreshFailed(message)
        }

        result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "onTokenReceived" -> handleTokenReceived(call, result)
            "onTokenRefreshFailed" -> handleTokenRefreshFailed(call, result)
            else -> result.notImplemented()
        }
    }
}
