package unnamed

import io.flutter.plugin.common.EventChannel

/**
 * Passes the event sink of an event channel on to a listener registry
 */
internal open class StreamHandlerAdapter<T>(
    private val streamListenersProvider: StreamListenerRegistry<T>
) : EventChannel.StreamHandler {

    /**
     * Only the latest sink is kept, and onCancel removes just that one.
     */
    private var eventSink: EventChannel.EventSink? = null

    override fun onCancel(arguments: Any?) {
        // Does nothing if onListen never delivered a sink.
        val eventSink = eventSink ?: return

        streamListenersProvider.remove(eventSink)
    }

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        // A null sink is ignored and nothing is registered.
        if (eventSink == null) return

        this.eventSink = eventSink
        streamListenersProvider.add(eventSink)
    }

}
