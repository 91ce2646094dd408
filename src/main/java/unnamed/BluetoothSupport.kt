package unnamed

import android.content.Context
import android.content.pm.PackageManager

/**
 * Checks the hardware feature only, not whether Bluetooth is on or permitted.
 */
class BluetoothSupport {
    companion object {
        /**
         * Checks whether the current device supports Bluetooth Low Energy.
         */
        fun isBluetoothLeSupported(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }
}
