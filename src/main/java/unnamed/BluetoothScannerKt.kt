/*
 * Gives internal code the platform BLE scanner, throwing UnmetRequirementException with reason
 * BluetoothDisabled when the adapter returns no scanner.
 */
package unnamed

import android.bluetooth.le.BluetoothLeScanner
import com.juul.kable.UnmetRequirementException
import com.juul.kable.UnmetRequirementReason

internal val bluetoothLeScanner: BluetoothLeScanner get() = bluetoothAdapter.bluetoothLeScanner ?: throw UnmetRequirementException(
    reason = UnmetRequirementReason.BluetoothDisabled,
    message = "Bluetooth disabled",
)
