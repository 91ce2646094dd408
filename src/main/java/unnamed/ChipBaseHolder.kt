/*
 * Base GATT holder that passes the BluetoothGatt on to GattHolder and gives subclasses the client
 * service UUID from BtConstant.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import java.util.UUID
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Client

abstract class ChipBaseHolder(mBluetoothGatt: BluetoothGatt?) : GattHolder(mBluetoothGatt) {
    protected val serviceUuid: UUID = Client.SERVICE.toUuid()
}
