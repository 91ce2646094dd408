/*
 * Bridges the platform's Wi-Fi scan availability broadcast to a Flutter event channel. onListen
 * attaches an event sink and registers the one receiver. Each broadcast is forwarded through that
 * sink, and onCancel detaches the sink and unregisters the receiver.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import io.flutter.plugin.common.EventChannel

/**
 * Handles WiFi scan availability changes and provides them as a stream.
 */
class WifiScanStreamHandler(private val context: Context) : EventChannel.StreamHandler {

    private val receiver = WifiScanReceiver()

    internal class WifiScanReceiver : BroadcastReceiver() {
        interface ScanAvailabilityListener {
            fun onScanAvailabilityChanged(scanAvailable: Boolean)
        }

        private var listener: ScanAvailabilityListener? = null

        fun setListener(listener: ScanAvailabilityListener?) {
            this.listener = listener
        }

        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra reads as false, so the sink then receives false.
            val scanAvailable = intent.getBooleanExtra(WifiManager.EXTRA_SCAN_AVAILABLE, false)
            listener?.onScanAvailabilityChanged(scanAvailable)
        }
    }

    /**
     * Before Android 11 nothing is registered, so the sink set here never receives events.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        receiver.setListener(WifiScanEventSink(events))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 a runtime registration must state whether it is exported; not
                // exported keeps other apps from sending to this receiver.
                context.registerReceiver(
                    receiver,
                    IntentFilter(WifiManager.ACTION_WIFI_SCAN_AVAILABILITY_CHANGED),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(
                    receiver,
                    IntentFilter(WifiManager.ACTION_WIFI_SCAN_AVAILABILITY_CHANGED)
                )
            }
        }
    }

    override fun onCancel(arguments: Any?) {
        receiver.setListener(null)
        // The receiver is only registered from Android 11 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so onCancel must follow a matching onListen.
            context.unregisterReceiver(receiver)
        }
    }

}
