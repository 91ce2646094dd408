/*
 * Base for Bluetooth GATT services on the courier side; it stores the courier service UUID for
 * subclasses to use.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import java.util.UUID
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Courier

/** Базовый класс для сервиса курьера. */
abstract class CourierGattService(bluetoothGatt: BluetoothGatt) : BaseGattService(bluetoothGatt) {

    protected val serviceUuid: UUID = Courier.SERVICE.toUuid()
}
