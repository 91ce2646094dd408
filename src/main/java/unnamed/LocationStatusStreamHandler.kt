/*
 * Forwards changes of the device location mode to a Flutter EventChannel. Each onListen registers
 * a fresh EventSinkReceiver for the MODE_CHANGED broadcast and keeps it in receiver. onCancel
 * unregisters it and clears the field.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import io.flutter.plugin.common.EventChannel

class LocationStatusStreamHandler(
    private val applicationContext: Context
) : EventChannel.StreamHandler {
    private var receiver: BroadcastReceiver? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        // Unregistering any earlier receiver first keeps a repeated onListen from leaving two
        // receivers registered.
        receiver?.let { applicationContext.unregisterReceiver(it) }
        val newReceiver: BroadcastReceiver = EventSinkReceiver(events, applicationContext)
        val filter = IntentFilter("android.location.MODE_CHANGED")
        // On API 33 and later, registration passes RECEIVER_NOT_EXPORTED, so broadcasts sent by
        // other apps are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(newReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            applicationContext.registerReceiver(newReceiver, filter)
        }
        receiver = newReceiver
    }

    override fun onCancel(arguments: Any?) {
        receiver?.let { applicationContext.unregisterReceiver(it) }
        receiver = null
    }

    class EventSinkReceiver(
        private val events: EventChannel.EventSink,
        context: Context
    ) : LocationModeReceiver(context) {
        /**
         * Each value passed here goes to the Flutter stream as a success event.
         */
        override fun onLocationModeChanged(isLocationEnabled: Boolean) {
            events.success(isLocationEnabled)
        }
    }
}
