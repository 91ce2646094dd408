/*
 * Holds a Wi-Fi network's MAC, signal strength and elapsed-realtime timestamp in milliseconds.
 */
package unnamed

data class WifiNetwork(
    val mac: String,
    val signalStrength: Int,
    val elapsedRealtimeTimestampMs: Long
)
