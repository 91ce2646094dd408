/*
 * Streams Wi-Fi state changes to Flutter over an EventChannel. onListen points the receiver's
 * listener at the event sink and registers the receiver for WIFI_STATE_CHANGED_ACTION; onCancel
 * clears the listener and unregisters it. One receiver instance is reused, so listen and cancel
 * must alternate.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import io.flutter.plugin.common.EventChannel

class WifiStateStreamHandler(private val context: Context) : EventChannel.StreamHandler {

    private val receiver = WifiStateReceiver()

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        receiver.listener = object : WifiStateReceiver.WifiStateListener {
            override fun onWifiStateChanged(wifiState: Int) {
                events.success(wifiState)
            }
        }
        val intentFilter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        // The export flag exists from API 33; marking the receiver not exported keeps other apps
        // from sending to it.
        if (Build.VERSION.SDK_INT >= 33) { // Build.VERSION_CODES.TIRAMISU
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
    }

    override fun onCancel(arguments: Any?) {
        receiver.listener = null
        context.unregisterReceiver(receiver)
    }

    class WifiStateReceiver : BroadcastReceiver() {

        var listener: WifiStateListener? = null

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                // Falls back to WIFI_STATE_UNKNOWN when the extra is absent; the raw int is
                // forwarded unchanged.
                val state = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN,
                )
                // Broadcasts that arrive after onCancel cleared the listener are dropped.
                listener?.onWifiStateChanged(state)
            }
        }

        interface WifiStateListener {

            fun onWifiStateChanged(wifiState: Int)
        }
    }
}
