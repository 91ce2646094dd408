/*
 * Streams Bluetooth on/off changes to Flutter through an EventChannel. Each listen registers a
 * broadcast receiver for adapter state changes, and that receiver forwards a boolean to the event
 * sink. Cancel unregisters the stored receiver.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import io.flutter.plugin.common.EventChannel

class BluetoothStateChannel(
    private val context: Context
) : EventChannel.StreamHandler {

    private var receiver: BluetoothStateReceiver? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        val receiver = BluetoothStateReceiver(
            object : BluetoothStateReceiver.StateCallback {
                override fun onStateChanged(isEnabled: Boolean) {
                    events.success(isEnabled)
                }
            }
        )

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The RECEIVER_NOT_EXPORTED flag exists from API 33 (TIRAMISU); older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(receiver, filter)
        }

        // Kept so onCancel can unregister this exact instance.
        this.receiver = receiver
    }

    override fun onCancel(arguments: Any?) {
        receiver?.let { context.unregisterReceiver(it) }
    }
}
