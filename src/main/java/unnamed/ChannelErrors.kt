package unnamed

import ru.yandex.yx_antirobot.pigeon.FlutterError

/**
 * The error a Pigeon call reports when the Dart side sent no usable reply on its channel.
 */
object ChannelErrors {
    fun channelError(channelName: String): FlutterError =
        FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
}
