/*
 * Answers three method-channel calls. updateRtmConfig replaces config whole, and the two report
 * calls check a required string before passing it to AppMetrica. Each call ends in exactly one
 * success or error reply.
 */
package unnamed

import io.appmetrica.analytics.AppMetrica
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Real-time monitoring calls of yx_appmetrica: keeps the latest configuration and reports RTM
 * events and errors through AppMetrica.
 */
class RtmMethodHandler {
    var config: Map<String, Any?> = emptyMap()
        private set

    fun updateRtmConfig(call: MethodCall, result: MethodChannel.Result) {
        // Arguments that are not a map, null included, leave an empty config, not an error. The
        // cast is unchecked, so the value types are not verified.
        @Suppress("UNCHECKED_CAST")
        config = (call.arguments as? Map<String, Any?>).orEmpty()
        result.success(null)
    }

    fun reportRtmEvent(call: MethodCall, result: MethodChannel.Result) {
        // A missing or null name replies with error "3" and returns before anything is reported.
        val name = call.argument<String>("name")
            ?: return result.error("3", "'name' must not be null", null)
        // A null or absent parameters map is passed on as it is.
        val parameters = call.argument<Map<String, Any>>("parameters")
        AppMetrica.reportEvent(name, parameters)
        result.success(null)
    }

    fun reportRtmError(call: MethodCall, result: MethodChannel.Result) {
        val message = call.argument<String>("message")
            ?: return result.error("3", "'message' must not be null", null)
        // Only the text is reported; no throwable goes with it.
        AppMetrica.reportError(message, null)
        result.success(null)
    }
}
