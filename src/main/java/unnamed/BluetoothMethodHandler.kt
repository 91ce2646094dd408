package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * yx_beacon's method channel: the Bluetooth status queries (bluetoothEnabled,
 * bluetoothScanAvailable, bluetoothScanAlwaysEnabled) answered by BluetoothStatusHandler.
 */
class BluetoothMethodHandler(
    context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
) : MethodChannel.MethodCallHandler {
    private val statusHandler = BluetoothStatusHandler(context)

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        statusHandler.handleMethodCall(call.method, result)
    }
}
