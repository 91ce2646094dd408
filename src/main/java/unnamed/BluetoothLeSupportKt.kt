/*
 * Reports Bluetooth LE support only when the device declares the feature and a Bluetooth adapter
 * can be obtained.
 */
package unnamed

import com.juul.kable.applicationContext
import com.juul.kable.getBluetoothAdapterOrNull

suspend fun hasBluetoothLe(): Boolean {
    return applicationContext.getPackageManager()
        .hasSystemFeature("android.hardware.bluetooth_le") &&
            getBluetoothAdapterOrNull() != null
}
