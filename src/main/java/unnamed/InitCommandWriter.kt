package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant

class InitCommandWriter(bluetoothGatt: BluetoothGatt): GattServiceBase(bluetoothGatt) {

    override fun writeInit(value: ByteArray): Boolean {
        // Returns whatever writeValue reports for the INIT UUID.
        return super.writeValue(serviceUUID, BtConstant.Info.INIT.toUuid())
    }
}
