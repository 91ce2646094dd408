/*
 * Answers a method-channel query on whether Wi-Fi scan throttling is on.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import android.content.Context
import android.net.wifi.WifiManager
import ru.yandex.taxi.locationsdk.support.yandexlbs.wifi.WifiUtils

class WifiScanThrottleHandler(private val appContext: Context) : PluginLifecycle {
  // Any failure is reported as throttled.
  private fun isScanThrottled() =
    try {
      WifiUtils.isScanThrottleEnabled(
        appContext,
        appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
      )
    } catch (_: Exception) {
      true
    }

  override fun onMethodCall(
    call: MethodCall,
    result: MethodChannel.Result
  ) = when (call.method) {
      "isWifiScanThrottleEnabled" -> {
        result.success(isScanThrottled())
        // Returning true marks the call as handled. Any other method name yields false and sends
        // no result.
        true
      }

      else -> false
    }
}
