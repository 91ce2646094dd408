/*
 * Answers three Bluetooth status queries from a Flutter method channel, reading the adapter state
 * and the global BLE always-scan setting fresh on each call. Any other method name gets
 * notImplemented.
 */
package unnamed

import android.bluetooth.BluetoothManager
import android.content.Context
import android.provider.Settings
import io.flutter.plugin.common.MethodChannel

internal class BluetoothStatusHandler(
    private val context: Context
) {
    /**
     * Looked up on each access. It is null when the device has no Bluetooth adapter, and
     * isBluetoothEnabled reports that case as false.
     */
    private val adapter
        get() = (context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private fun isBluetoothEnabled() = adapter?.isEnabled ?: false
    private fun isBluetoothScanAvailable() =
        if (isBluetoothEnabled()) true else isBleScanAlwaysEnabled()

    /**
     * A setting value of 1 means enabled. When the setting does not exist this returns null rather
     * than false, and that null goes to the channel unchanged.
     */
    private fun isBleScanAlwaysEnabled() = try {
        val bleScanAlwaysValue =
            Settings.Global.getInt(context.contentResolver, "ble_scan_always_enabled")
        (1 == bleScanAlwaysValue)
    } catch (e: Settings.SettingNotFoundException) {
        null
    }

    fun onAttach() {}

    fun handleMethodCall(methodName: String, result: MethodChannel.Result) {
        when (methodName) {
            ("bluetoothEnabled") -> {
                result.success(isBluetoothEnabled())
            }

            ("bluetoothScanAvailable") -> {
                result.success(isBluetoothScanAvailable())
            }

            ("bluetoothScanAlwaysEnabled") -> {
                result.success(isBleScanAlwaysEnabled())
            }

            else -> result.notImplemented()
        }
    }

    fun onDetach() {}
}
