/*
 * Binds the two host methods to basic message channels named after each method; each message
 * carries the endpoint id as its first list element, and the reply is a one-element list on
 * success or a wrapped error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Pigeon host API: the Dart side starts and stops the request-parameter updates of an endpoint. */
interface RequestParametersProviderApi {
    fun create(endpointId: String)

    fun release(endpointId: String)

    companion object {
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }

        /** A null api removes the handlers. */
        fun setUp(binaryMessenger: BinaryMessenger, api: RequestParametersProviderApi?) {
            handle(binaryMessenger, "create", api?.let { it::create })
            handle(binaryMessenger, "release", api?.let { it::release })
        }

        private fun handle(binaryMessenger: BinaryMessenger, method: String, call: ((String) -> Unit)?) {
            val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.yx_mob.RequestParametersProviderApi.$method", codec)
            if (call == null) {
                channel.setMessageHandler(null)
                return
            }
            channel.setMessageHandler { message, reply ->
                reply.reply(
                    try {
                        // A message that is not a list whose first element is a string fails this
                        // cast and is answered as an error rather than thrown.
                        call((message as List<*>)[0] as String)
                        listOf(null)
                    } catch (exception: Throwable) {
                        // Any throwable is caught here, so the handler answers the Dart side even
                        // when the call fails.
                        PigeonErrors.wrapThrowable(exception)
                    }
                )
            }
        }
    }
}
