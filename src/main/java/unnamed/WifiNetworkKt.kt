/*
 * Converts a Wi-Fi ScanResult into a WifiNetwork, turning its microsecond timestamp into
 * milliseconds.
 */
package unnamed

import android.net.wifi.ScanResult
import java.util.concurrent.TimeUnit

fun toWifiNetwork(result: ScanResult) = result.createWifiNetwork()

private fun ScanResult.createWifiNetwork() =
    WifiNetwork(BSSID, level, TimeUnit.MICROSECONDS.toMillis(timestamp))
