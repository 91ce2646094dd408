package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Whether the device has Bluetooth Low Energy. */
object BluetoothSupport {
    fun isBluetoothLeSupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}
