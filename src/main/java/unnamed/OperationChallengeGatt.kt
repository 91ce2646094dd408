/*
 * Reads the courier service's GET_OPERATION_CHALLENGE characteristic by its UUID and returns the
 * Boolean from readCharacteristic.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant

class OperationChallengeGatt(mBluetoothGatt: BluetoothGatt) : CourierGattService(mBluetoothGatt) {
    override fun writeOperationChallenge(data: ByteArray): Boolean {
        val service = serviceUuid
        val characteristic = BtConstant.Courier.GET_OPERATION_CHALLENGE.toUuid()

        return readCharacteristic(service, characteristic)
    }
}
