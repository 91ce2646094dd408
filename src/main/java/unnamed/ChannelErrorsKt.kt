/*
 * Builds the FlutterError returned when a named channel cannot be reached, with empty details.
 */
package unnamed

import ru.yandex.flutter_quark.generated.features.alice_listener.FlutterError

internal fun channelError(channelName: String) = FlutterError(
    code = "channel-error",
    message = "Unable to establish connection on channel: " +
            "'$channelName'.",
    details = ""
)
