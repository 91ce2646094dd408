/*
 * Writes raw bytes to the courier load-shipment operation token characteristic over GATT and
 * returns writeCharacteristic's success flag.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Courier

class LoadShipmentWriter(
    mBluetoothGatt: BluetoothGatt
) : CourierGattService(mBluetoothGatt) {

    override fun write(data: ByteArray): Boolean =
        writeCharacteristic(serviceUuid, Courier.LOAD_SHIPMENT_OPERATION_TOKEN.toUuid(), data)
}
