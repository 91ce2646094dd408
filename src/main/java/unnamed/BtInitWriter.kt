/*
 * Sends raw bytes to the INIT characteristic under SERVICE_UUID over the shared GATT connection,
 * returning writeCharacteristic's result.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant

class BtInitWriter(mBluetoothGatt: BluetoothGatt) : GattServiceBase(mBluetoothGatt) {

    override fun write(data: ByteArray): Boolean {
        return writeCharacteristic(SERVICE_UUID, BtConstant.Info.INIT.toUuid(), data)
    }
}
