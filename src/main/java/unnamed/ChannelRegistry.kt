/*
 * Collects Flutter method and event channels so they can be detached together; closeAll removes
 * every handler, then empties both lists.
 */
package unnamed

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class ChannelRegistry {
    private val methodChannels = mutableListOf<MethodChannel>()
    private val eventChannels = mutableListOf<EventChannel>()

    fun addMethodChannel(methodChannel: MethodChannel) {
        methodChannels.add(methodChannel)
    }

    fun addEventChannel(eventChannel: EventChannel) {
        eventChannels.add(eventChannel)
    }

    /**
     * Only the handlers are dropped and the registry forgets the channels, so it can collect new
     * ones afterwards.
     */
    fun closeAll() {
        methodChannels.forEach { channel ->
            channel.setMethodCallHandler(null)
        }
        methodChannels.clear()

        eventChannels.forEach { channel ->
            channel.setStreamHandler(null)
        }
        eventChannels.clear()
    }
}
