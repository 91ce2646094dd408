/*
 * Answers Wi-Fi scanning queries that arrive by name over a Flutter method channel, replying with
 * a Boolean, or with notImplemented for an unknown name. Every answer is computed on demand from
 * the WifiManager service, global settings and the SDK level, and nothing is kept between calls.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import io.flutter.plugin.common.MethodChannel as PlatformChannel

internal class WifiScanSettingsHandler(private val context: Context) {

    fun onAttached() {
    }

    fun onDetached() {
    }

    fun onMethodCall(method: String, promise: PlatformChannel.Result) {
        when (method) {
            "checkWifiScanThrottleEnabled" -> promise.success(checkWifiScanThrottleEnabled())
            "canUserDisableWifiScanThrottling" -> promise.success(canUserDisableThrottling())
            "wifiEnabled" -> promise.success(isWifiEnabled())
            "wifiScanAlwaysEnabled" -> promise.success(isWifiScanAlwaysEnabled())
            "wifiScanAvailable" -> promise.success(isWifiScanAvailable())
            else -> promise.notImplemented()
        }
    }

    /**
     * When Wi-Fi is off, the answer comes from isWifiScanAlwaysEnabled, so it can be null.
     */
    private fun isWifiScanAvailable(): Boolean? {
        // Возврат либо системного статуса wifi, либо "сканировать всегда"
        return if (isWifiEnabled()) true else isWifiScanAlwaysEnabled()
    }

    /**
     * The global setting counts as on only when it equals 1; if it is absent, devices below API 29
     * ask WifiManager instead, while newer ones reply null.
     */
    private fun isWifiScanAlwaysEnabled(): Boolean? {
        return try {
            1 == Settings.Global.getInt(context.contentResolver, "wifi_scan_always_enabled")
        } catch (e: Settings.SettingNotFoundException) {
            if (Build.VERSION.SDK_INT < 29) {
                (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isScanAlwaysAvailable
            } else {
                null
            }
        }
    }

    private fun isWifiEnabled(): Boolean {
        return (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
    }

    private fun canUserDisableThrottling(): Boolean {
        // The result can be true only above API 28, and then only when DeviceVersions reports
        // neither an EMUI nor a Magic version.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            !DeviceVersions.hasEmuiVersion() && !DeviceVersions.hasMagicVersion()
        } else {
            return false
        }
    }

    private fun checkWifiScanThrottleEnabled(): Boolean {
        // By SDK level: below 28 gives false, 28 gives true, 29 reads the global throttle setting
        // and treats a missing setting as true, and 30 or later asks WifiManager.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            false
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            true
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            try {
                1 == Settings.Global.getInt(context.contentResolver, "wifi_scan_throttle_enabled")
            } catch (e: Settings.SettingNotFoundException) {
                true
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isScanThrottleEnabled
        } else {
            true
        }
    }
}
