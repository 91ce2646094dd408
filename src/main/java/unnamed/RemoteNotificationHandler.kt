/*
 * Binds a Flutter BasicMessageChannel so that Dart can deliver a remote notification map to a
 * native RemoteNotificationHandler. Calling setUp with a null api removes the channel's message
 * handler.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface RemoteNotificationHandler {
    fun handleRemoteNotification(remoteNotification: Map<String, String?>)

    companion object {
        // Created lazily once on first use and shared by every channel set up here.
        val codec: MessageCodec<Any?> by lazy { createCodec() }

        private fun createCodec(): StandardMessageCodec {
            return StandardMessageCodec()
        }

        fun setUp(binaryMessenger: BinaryMessenger, api: RemoteNotificationHandler?) {
            val channelHandleRemoteNotification = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.yx_mob.RemoteNotificationHandlerBinder.handleRemoteNotification",
                codec
            )
            if (api != null) {
                channelHandleRemoteNotification.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val remoteNotificationArg = args[0] as Map<String, String?>
                    // On success the reply is a one-element list holding null; anything thrown is
                    // turned into the reply by PigeonErrors.wrapThrowable instead of propagating.
                    val wrapped: List<Any?> = try {
                        api.handleRemoteNotification(remoteNotificationArg)
                        listOf(null)
                    } catch (exception: Throwable) {
                        PigeonErrors.wrapThrowable(exception)
                    }
                    reply.reply(wrapped)
                }
            } else {
                channelHandleRemoteNotification.setMessageHandler(null)
            }
        }
    }
}
