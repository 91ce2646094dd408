/*
 * A BtServiceWriter over one GATT connection whose write passes uUIDService and the UUID of
 * BtConstant.Info.NAME to writeUuid and returns its result.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant

class BtNameWriter(
    bluetoothGatt: BluetoothGatt
) : BtServiceWriter(bluetoothGatt) {

    @SuppressLint("MissingPermission")
    override fun write(data: ByteArray): Boolean {

        return writeUuid(uUIDService, BtConstant.Info.NAME.toUuid())
    }
}
