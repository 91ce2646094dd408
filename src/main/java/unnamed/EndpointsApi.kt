/*
 * A Pigeon channel through which Dart sends a list of endpoint strings to a Kotlin EndpointsApi.
 * Each call replies to Dart with either a null result or a wrapped error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Pigeon host API: the Dart side sets the endpoints whose proxies it wants to hear of. */
interface EndpointsApi {
    fun updateEndpoints(endpoints: List<String>)

    companion object {
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }

        /** A null api removes the handler. */
        fun setUp(binaryMessenger: BinaryMessenger, api: EndpointsApi?) {
            // This channel name must match the one on the Dart side, or the messages never arrive.
            val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.yx_mob.EndpointsApi.updateEndpoints", codec)
            if (api == null) {
                channel.setMessageHandler(null)
                return
            }
            channel.setMessageHandler { message, reply ->
                reply.reply(
                    try {
                        // The message is the list of call arguments; its first entry is the
                        // endpoints list, and each element is cast to String.
                        api.updateEndpoints(((message as List<*>)[0] as List<*>).map { it as String })
                        // A successful call with no return value replies with a one-element list
                        // holding null.
                        listOf(null)
                    } catch (exception: Throwable) {
                        // Any throwable, including a failed cast of the message, goes back to Dart
                        // as an error reply and is not rethrown.
                        PigeonErrors.wrapThrowable(exception)
                    }
                )
            }
        }
    }
}
