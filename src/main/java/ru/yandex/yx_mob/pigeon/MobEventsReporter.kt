/*
 * Sends events and errors to Dart over Pigeon channels, one channel name per method. Both methods
 * go through send, which opens a channel for each call and turns Dart's reply into a Result for
 * the callback.
 */
package ru.yandex.yx_mob.pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.PigeonErrors

/** Pigeon API that sends the Mob SDK's analytics events and errors to the Dart side. */
class MobEventsReporter(private val binaryMessenger: BinaryMessenger) {
    companion object {
        val codec: MessageCodec<Any?> by lazy { YxMessageCodec.instance }

        fun create(binaryMessenger: BinaryMessenger): MobEventsReporter = MobEventsReporter(binaryMessenger)
    }

    fun reportEvent(name: String, params: Map<String, Any?>?, callback: (Result<Unit>) -> Unit) {
        send("dev.flutter.pigeon.yx_mob.MobEventsReporter.reportEvent", listOf(name, params), callback)
    }

    fun reportError(name: String?, error: Throwable?, callback: (Result<Unit>) -> Unit) {
        // The error crosses the channel only as its toString text.
        send("dev.flutter.pigeon.yx_mob.MobEventsReporter.reportError", listOf(name, error?.toString()), callback)
    }

    private fun send(channelName: String, args: List<Any?>, callback: (Result<Unit>) -> Unit) {
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec).send(args) {
            // A reply list longer than one element carries the code, message and details of a Dart
            // error, and a shorter list means success. Anything else, such as no reply, is a
            // channel error.
            if (it is List<*>) {
                if (it.size > 1) {
                    callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                callback(Result.failure(PigeonErrors.channelError(channelName)))
            }
        }
    }
}
