/*
 * Sends three kinds of listener events (error, response and state change) from native code to Dart
 * over Flutter message channels, each tagged with an instance id and a listener id. Each method
 * builds a channel name from a fixed prefix, its event name and an optional suffix. It then sends
 * a three-element list through the shared codec and turns the reply into a Result for the caller's
 * callback. A list reply with more than one element becomes a FlutterError, a shorter list means
 * success, and any other reply becomes a channel error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import ru.yandex.flutter_quark.generated.features.alice_listener.FlutterAliceState
import ru.yandex.flutter_quark.generated.features.alice_listener.FlutterError

class AliceListenerCallbacks(
    private val binaryMessenger: BinaryMessenger,
    private val messageChannelSuffix: String = ""
) {
    companion object {
        /** The codec used by AliceListenerCallbacks. */
        val codec: MessageCodec<Any?> by lazy {
            WrappedListCodec
        }
    }
    fun onAliceError(instanceIdArg: String, listenerIdArg: String, errorArg: FlutterQuarkError, callback: (Result<Unit>) -> Unit)
{
            // An empty suffix adds nothing, while suffix "b" makes the name end in
            // ".onAliceError.b", so separate suffixes give separate channels.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            val channelName = "dev.flutter.pigeon.flutter_quark.FlutterQuarkCallbackApi.onAliceError$separatedMessageChannelSuffix"
            // A new channel object is built on every call; nothing is kept between sends.
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
            channel.send(listOf(instanceIdArg, listenerIdArg, errorArg)) {
                if (it is List<*>) {
                    // A reply of more than one element is read as [code, message, details], so
                    // ["E", "bad", null] gives FlutterError("E", "bad", null).
                    if (it.size > 1) {
                        callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it
                        [2] as String?)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    // A null or non-list reply ends up here, reported against the channel name
                    // that was used.
                    callback(Result.failure(channelError(channelName)))
                } 
            }
    }
    fun onAliceResponse(instanceIdArg: String, listenerIdArg: String, responseArg: FlutterAliceResponse, callback: (Result<Unit>) -> Unit)
{
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            val channelName = "dev.flutter.pigeon.flutter_quark.FlutterQuarkCallbackApi.onAliceResponse$separatedMessageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
            channel.send(listOf(instanceIdArg, listenerIdArg, responseArg)) {
                if (it is List<*>) {
                    if (it.size > 1) {
                        callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it
                        [2] as String?)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(channelError(channelName)))
                } 
            }
    }
    fun onAliceStateChanged(instanceIdArg: String, listenerIdArg: String, stateArg: FlutterAliceState, callback: (Result<Unit>) -> Unit)
{
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            val channelName = "dev.flutter.pigeon.flutter_quark.FlutterQuarkCallbackApi.onAliceStateChanged$separatedMessageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
            // The state goes out as its raw value, while error and response objects are handed to
            // the codec as they are.
            channel.send(listOf(instanceIdArg, listenerIdArg, stateArg.raw)) {
                if (it is List<*>) {
                    if (it.size > 1) {
                        callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it
                        [2] as String?)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(channelError(channelName)))
                } 
            }
    }
}
