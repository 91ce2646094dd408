/*
 * Forwards battery-level updates from a BatteryLevelReceiver to a Flutter event stream. onListen
 * registers the receiver and sends each level to the sink as an Int. onCancel clears the listener
 * before unregistering.
 */
package unnamed

import android.content.Context
import io.flutter.plugin.common.EventChannel

class ListenerStreamHandler(
    private val appContext: Context,
) : EventChannel.StreamHandler {

    /**
     * Created on the first onListen without locking, so the calls are expected on one thread.
     */
    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        BatteryLevelReceiver()
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        helper.register(appContext)
        helper.setListener(EventSinkListener(events))
    }

    override fun onCancel(arguments: Any?) {
        helper.setListener(null)
        helper.unregister(appContext)
    }

    private class EventSinkListener(
        private val events: EventChannel.EventSink,
    ) : BatteryLevelReceiver.BatteryLevelListener {

        override fun onBatteryLevel(level: Int) {
            events.success(level)
        }
    }
}
