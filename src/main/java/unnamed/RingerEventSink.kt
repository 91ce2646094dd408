package unnamed

import io.flutter.plugin.common.EventChannel

/**
 * Sends each ringer mode value it is given to the Flutter event stream as a success event.
 */
internal class RingerEventSink(private val events: EventChannel.EventSink) :
    RingerModeStreamHandler.RingerModeReceiver.RingerModeListener {
    override fun onRingerModeChanged(state: Int) {
        events.success(state)
    }
}
