/*
 * Lets the Dart side start the host through one fixed pigeon channel: setUp binds a handler that
 * runs api.initialize and replies to Dart, or, given a null api, clears the handler. The codec is
 * built lazily once and shared by every channel setUp creates.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Pigeon host API: the Dart side starts the Mob SDK. */
interface SdkInitializer {
    fun initialize()

    companion object {
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }

        /** A null api removes the handler. */
        fun setUp(binaryMessenger: BinaryMessenger, api: SdkInitializer?) {
            val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.yx_mob.SdkInitializer.initialize", codec)
            if (api == null) {
                channel.setMessageHandler(null)
                return
            }
            channel.setMessageHandler { _, reply ->
                reply.reply(
                    try {
                        api.initialize()
                        listOf(null)
                    } catch (exception: Throwable) {
                        // Catching Throwable means even an Error thrown by initialize is sent back
                        // to Dart as the reply.
                        PigeonErrors.wrapThrowable(exception)
                    }
                )
            }
        }
    }
}
