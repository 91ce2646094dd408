/*
 * handleData ignores the received bytes and passes the service UUID and the load-shipment
 * operation UUID to writeOperation.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Courier

class CourierGattConnector(mBluetoothGatt: BluetoothGatt) : CourierGattService(mBluetoothGatt) {
    override fun handleData(data: ByteArray) = writeOperation(serviceUuid, Courier.LOAD_SHIPMENT_OPERATION.toUuid())
}
