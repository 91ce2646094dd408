/*
 * Connects this side of the app to Flutter through two message channels on one binary messenger: a
 * main one for commands and events, and one named with an "_image" suffix whose handler runs on a
 * background task queue. Each incoming command message is parsed and passed to a suspend handler
 * inside a main-thread coroutine scope, and the handler's result is sent back as the reply.
 * dispose detaches both handlers and cancels the scope, after which sendEvent does nothing.
 */
package com.yandex.mobile.drive.map

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.MapCommand
import unnamed.Cancellable
import unnamed.parseMapCommand

internal class MapMessenger(messenger: BinaryMessenger, name: String) {

    private val methodChannel = BasicMessageChannel<Any>(messenger, name, StandardMessageCodec())

    /**
     * makeBackgroundTaskQueue makes Flutter call this channel's handler off the main thread,
     * unlike methodChannel.
     */
    private val imageChannel = BasicMessageChannel<Any>(
        messenger,
        "${name}_image",
        StandardMessageCodec(),
        messenger.makeBackgroundTaskQueue()
    )

    /**
     * Set only by dispose; it makes repeated dispose calls return early and turns sendEvent into a
     * no-op.
     */
    private var closed = false

    private val scope: CoroutineScope = MainScope()

    fun dispose() {
        if (closed) {
            return
        }

        closed = true

        methodChannel.setMessageHandler(null)
        imageChannel.setMessageHandler(null)
        scope.cancel()
    }

    fun sendEvent(method: String, data: Any?) {
        if (closed) {
            return
        }
        // Each event is a two-key map, for example {"type": "cameraMoved", "data": null}.
        methodChannel.send(mapOf("type" to method, "data" to data))
    }

    fun setHandler(handler: suspend (cmd: MapCommand) -> Any): Cancellable {
        methodChannel.setMessageHandler { message, result ->
            scope.launch {
                // Messages that are not commands and Unit results are answered with null.
                val response = (message as? HashMap<String, Any>)?.let(::parseMapCommand)
                    ?.let { command ->
                        handler(command).takeIf { it !is Unit }
                    }

                result.reply(response)
            }
        }
        // The Cancellable only detaches the handler; coroutines already launched still run and
        // reply.
        return Cancellable {
            methodChannel.setMessageHandler(null)
        }
    }

    fun setImageHandler(handler: BasicMessageChannel.MessageHandler<Any>?) {
        imageChannel.setMessageHandler(handler)
    }

}
