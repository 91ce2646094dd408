/*
 * Decides scan throttling by platform level: never before Android P, always on P, from a global
 * setting on Q, and from WifiManager after Q.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

/** Whether Android throttles Wi-Fi scans (which limits the Wi-Fi networks the LBS requests get). */
object WifiUtils {
    fun isScanThrottleEnabled(context: Context, wifiManager: WifiManager): Boolean = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> false
        Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> true
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> try {
            // On Q the setting equals 1 when throttling is on; a missing setting counts as
            // throttled.
            1 == Settings.Global.getInt(context.contentResolver, "wifi_scan_throttle_enabled")
        } catch (e: Settings.SettingNotFoundException) {
            true
        }
        else -> wifiManager.isScanThrottleEnabled
    }
}
