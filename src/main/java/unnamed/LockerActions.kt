package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import java.util.UUID
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Courier
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Info

/**
 * The locker link's requests. Each action is named after its GATT operation and characteristic
 * ("write<uuid>", "read<uuid>"), which is also the key the GATT callbacks answer under.
 */
object LockerActions {
    class Target internal constructor(val read: Boolean, val service: UUID, val characteristic: UUID)

    private val targets = HashMap<String, Target>()

    private fun action(read: Boolean, service: UUID, characteristic: UUID): String {
        val name = (if (read) "read" else "write") + characteristic
        targets[name] = Target(read, service, characteristic)
        return name
    }

    /** Closes the locker's session (sent before a reset). */
    fun info() = action(false, Info.SERVICE.toUuid(), Info.CLOSE.toUuid())
    /** Reads the locker's state: its id and the courier challenge. */
    fun version() = action(true, Info.SERVICE.toUuid(), Info.POSTAMAT_STATE.toUuid())
    /** Reads the locker's name. */
    fun open() = action(true, Info.SERVICE.toUuid(), Info.NAME.toUuid())
    /** Writes the crypto session init. */
    fun command() = action(false, Info.SERVICE.toUuid(), Info.INIT.toUuid())
    /** Writes the BLE session handshake. */
    fun session() = action(false, Courier.SERVICE.toUuid(), Courier.SESSION_KEY.toUuid())
    /** Reads the operation challenge. */
    fun reset() = action(true, Courier.SERVICE.toUuid(), Courier.GET_OPERATION_CHALLENGE.toUuid())
    /** Writes the load-shipment token. */
    fun firmware() = action(false, Courier.SERVICE.toUuid(), Courier.LOAD_SHIPMENT_OPERATION_TOKEN.toUuid())
    /** Reads the load-shipment result. */
    fun close() = action(true, Courier.SERVICE.toUuid(), Courier.LOAD_SHIPMENT_OPERATION.toUuid())
    /** Writes the return-shipment token. */
    fun settings() = action(false, Courier.SERVICE.toUuid(), Courier.RETURN_SHIPMENT_OPERATION_TOKEN.toUuid())
    /** Reads the return-shipment result. */
    fun status() = action(true, Courier.SERVICE.toUuid(), Courier.RETURN_SHIPMENT_OPERATION.toUuid())

    /** Sends an action's request on the connection. */
    @SuppressLint("MissingPermission")
    class Writer internal constructor(private val gatt: BluetoothGatt?, private val target: Target?) {
        /** Reads, or writes [data], as the action says; false when the request was not sent. */
        fun write(data: ByteArray?): Boolean {
            val target = target ?: return false
            val characteristic = gatt?.getService(target.service)?.getCharacteristic(target.characteristic) ?: return false
            if (target.read) return gatt.readCharacteristic(characteristic)
            @Suppress("DEPRECATION")
            characteristic.value = data ?: ByteArray(0)
            @Suppress("DEPRECATION")
            return gatt.writeCharacteristic(characteristic)
        }
    }

    fun writerFor(action: String, gatt: BluetoothGatt?): Writer = Writer(gatt, targets[action])
}
