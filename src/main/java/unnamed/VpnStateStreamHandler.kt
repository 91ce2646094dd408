/*
 * Streams VPN availability to Flutter through an EventChannel. Listening registers a network
 * callback for VPN-transport networks, and each network that becomes available or is lost sends an
 * isVpnEnabled map. Cancelling unregisters the callback and drops the sink.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.EventChannel

class VpnStateStreamHandler(
    context: Context
) : EventChannel.StreamHandler {
    private var eventSink: EventChannel.EventSink? = null
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * ConnectivityManager delivers these callbacks off the main thread, so each event is posted to
     * the main looper before the sink is called, because Flutter channel messages are sent from
     * the platform thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        private fun notifyVpnEnabled() {
            eventSink?.success(mapOf("isVpnEnabled" to true))
        }

        private fun notifyVpnDisabled() {
            eventSink?.success(mapOf("isVpnEnabled" to false))
        }

        override fun onAvailable(network: Network) {
            mainHandler.post {
                notifyVpnEnabled()
            }
        }

        // Losing any one matching network reports disabled, even if another VPN network is still
        // available.
        override fun onLost(network: Network) {
            mainHandler.post {
                notifyVpnDisabled()
            }
        }
    }

    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .build()


    override fun onCancel(arguments: Any?) {
        connectivityManager.unregisterNetworkCallback(networkCallback);
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }
}
