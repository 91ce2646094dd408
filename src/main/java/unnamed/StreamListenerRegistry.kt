package unnamed

import io.flutter.plugin.common.EventChannel

/** The event sinks currently subscribed to a stream. */
internal open class StreamListenerRegistry<T> {
    private val sinks = LinkedHashSet<EventChannel.EventSink>()

    @Synchronized
    fun add(sink: EventChannel.EventSink) {
        sinks.add(sink)
    }

    @Synchronized
    fun remove(sink: EventChannel.EventSink) {
        sinks.remove(sink)
    }
}
