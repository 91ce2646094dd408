package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant

class InitCommandWriter(bluetoothGatt: BluetoothGatt): GattServiceBase(bluetoothGatt) {

    override fun writeInit(value: ByteArray): Boolean {
        // Returns whatever the write of value to the INIT UUID reports.
        return writeCharacteristic(serviceUUID, BtConstant.Info.INIT.toUuid(), value)
    }
}
