package unnamed

import io.flutter.plugin.common.EventChannel

/** BroadcastReceiver that receives screen on and off broadcasts, and forwards the state to the event sink. */
internal class ScreenStateReceiver(private val events: EventChannel.EventSink) : ScreenReceiverBase() {
     /**
      * Each change is sent to the sink as a Boolean success event.
      */
     override fun onScreenStateChanged(state: Boolean) {
        events.success(state)
    }
}
