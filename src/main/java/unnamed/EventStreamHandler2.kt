package unnamed

class EventStreamHandler2 : EventChannel2.StreamHandler {
    companion object {
        /**
         * One sink is shared by every instance. The latest onListen replaces it, and any onCancel
         * clears it.
         */
        private var eventSink: EventChannel2.EventSink? = null

        fun getEventSink(): EventChannel2.EventSink? {
          return this.eventSink
        }
    }

  override fun onListen(arguments: Any?, events: EventChannel2.EventSink?) {
    eventSink = events
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }

}
