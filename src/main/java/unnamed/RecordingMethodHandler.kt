/*
 * Routes Flutter method-channel calls on the "recording" channel to the instance returned by
 * RecordingFactory.getInstance. Supported calls initialize it with two ids, set an API key, or set
 * or clear an account. An owned AccountMethodHandler, built with the same channel name and
 * references cache, holds the account string handed to the recording. dispose releases both the
 * channel and that handler.
 */
package unnamed

import com.yandex.maps.recording.RecordingFactory
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import ru.brarinor.flutter_yandex_mapkit.methods.auth.AccountMethodHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RecordingMethodHandler(binding: FlutterPlugin.FlutterPluginBinding, referencesCache: ReferencesCache): FlutterMethodChannelPlugin(binding, "recording") {
    /**
     * One account handler is reused across setAccount calls; each call updates its account instead
     * of creating a new handler.
     */
    private val accountHandler = AccountMethodHandler(binding, "recording", referencesCache)

    override fun dispose() {
        super.dispose()
        accountHandler.dispose()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Any method name other than the three handled ones is answered with notImplemented.
        when (call.method) {
            "initialize" -> handleInitialize(call, result)
            "setApiKey" -> handleSetApiKey(call, result)
            "setAccount" -> handleSetAccount(call, result)
            else -> result.notImplemented()
        }
    }

    private fun handleInitialize(call: MethodCall, result: MethodChannel.Result) {
        @Suppress("UNCHECKED_CAST")
        val args = call.arguments as Map<String, Any>
        // These casts throw if uuid or deviceId is missing or not a string, so no success reply is
        // sent in that case.
        val uuid = args["uuid"] as String
        val deviceId = args["deviceId"] as String
        val recording = RecordingFactory.getInstance()
        recording.initialize(uuid, deviceId)
        result.success(null)
    }

    private fun handleSetApiKey(call: MethodCall, result: MethodChannel.Result) {
        // The argument is the bare key string, not a map.
        val apiKey = call.arguments as String
        val recording = RecordingFactory.getInstance()
        recording.setApiKey(apiKey)
        result.success(null)
    }

    private fun handleSetAccount(call: MethodCall, result: MethodChannel.Result) {
        val account = call.arguments as String?
        val recording = RecordingFactory.getInstance()
        
        // A null argument clears the recording's account. Otherwise the handler is updated first,
        // so it already holds the new account when it is passed to the recording.
        if (account != null) {
            accountHandler.updateAccount(account)
            recording.setAccount(accountHandler)
        } else {
            recording.setAccount(null)
        }
        result.success(null)
    }
}
