/*
 * Adapts the receiver's availability listener to a Flutter event sink, sending each change as a
 * Boolean success event.
 */
package unnamed

import io.flutter.plugin.common.EventChannel

internal class WifiScanEventSink(private val events: EventChannel.EventSink) : WifiScanStreamHandler.WifiScanReceiver.ScanAvailabilityListener {
    override fun onScanAvailabilityChanged(scanAvailable: Boolean) {
        events.success(scanAvailable)
    }
}
