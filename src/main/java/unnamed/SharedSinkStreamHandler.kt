package unnamed

import io.flutter.plugin.common.EventChannel

/**
 * Keeps the Flutter event sink in the companion object, so all instances share one slot. The
 * latest onListen replaces it, any onCancel clears it, and getEventSink returns null while no
 * listener is attached.
 */
class SharedSinkStreamHandler : EventChannel.StreamHandler {
    companion object {
        private var eventSink: EventChannel.EventSink? = null

        fun getEventSink(): EventChannel.EventSink? {
          return this.eventSink
        }
    }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    eventSink = events
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }

}
