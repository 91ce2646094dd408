/*
 * Bridges a Flutter method channel to Crashlytics logging. Attaching to the engine registers this
 * object as the channel's handler. onMethodCall sends the "log" method to logMessage, and every
 * other method gets notImplemented. Detaching clears the handler and drops the channel reference.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

class FirebaseWrapperPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel : MethodChannel? = null


    private fun logMessage(call: MethodCall, result: MethodChannel.Result) {
        // A null or non-String argument becomes null, so nothing is logged but the call still
        // reports success below.
        val message = call.arguments as? String

        message?.let {
            try {
                FirebaseCrashlytics.getInstance().log(it)
            } catch (e: Exception) {
                // An exception from Crashlytics is reported as a channel error, and the early
                // return keeps result from also being answered with success.
                result.error(
                    "yx_firebase_wrapper",
                    e.message ?: "Error in yx_firebase_wrapper",
                    null
                )
                return
            }
        }
        result.success(null)
    }


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val newChannel = MethodChannel(binding.binaryMessenger, "yx_firebase_wrapper")
        newChannel.setMethodCallHandler(this)
        channel = newChannel
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "log") {
            logMessage(call, result)
        } else {
            result.notImplemented()
        }
    }
}
