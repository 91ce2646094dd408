/*
 * Forwards exceptions and named messages to the Flutter side as method-channel calls. Each call is
 * posted through the given Handler, so invokeMethod runs on that handler's thread.
 */
package unnamed

import android.os.Handler
import android.util.Log
import io.flutter.plugin.common.MethodChannel

class ChannelEventBridge(private val methodChannel: MethodChannel, private val handler: Handler) : ChannelEventListener {
    
    override fun onException(exception: Exception) {
        // Sends the exception message, which may be null, and the full stack trace as text.
        handler.post {
            methodChannel.invokeMethod(
                "onException", mapOf(
                    "message" to exception.message,
                    "stacktrace" to Log.getStackTraceString(exception),
                )
            )
        }
    }
    
    override fun onMessage(name: String, params: Map<String, Any?>) {
        // Params pass through unchanged, so the channel's codec has to encode each value.
        handler.post {
            methodChannel.invokeMethod(
                "onMessage", mapOf(
                    "name" to name,
                    "params" to params,
                )
            )
        }
    }
}
