/*
 * Base for GATT operations on one service, whose UUID is derived once from Info.SERVICE and
 * exposed to subclasses.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Info
import java.util.UUID

abstract class GattServiceBase(gatt: BluetoothGatt) : GattOperation(gatt) {

    private val serviceUuid: UUID = Info.SERVICE.toUuid()

    protected fun getServiceUuid(): UUID {
        return serviceUuid
    }
}
