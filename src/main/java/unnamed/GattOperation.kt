/*
 * Base for requests on one Bluetooth GATT connection. Each public entry point returns false unless
 * a subclass overrides it. The protected helpers look up a characteristic in a service, then queue
 * a write or read on it. A helper returns false when the connection is null or the service or
 * characteristic is missing, and otherwise returns what the platform call returns. The three
 * subclasses add no calls of their own and differ only in whether the connection may be null; one
 * also keeps its own copy of the service UUID.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import java.util.UUID
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant

/**
 * One GATT request on a locker characteristic: the base of the locker's writers. Each writer
 * overrides the one entry point it serves.
 */
@SuppressLint("MissingPermission")
abstract class GattOperation(protected val gatt: BluetoothGatt?) {
    protected val SERVICE_UUID: UUID = BtConstant.Info.SERVICE.toUuid()
    protected val serviceUUID: UUID get() = SERVICE_UUID

    open fun write(data: ByteArray): Boolean = false
    open fun writeInit(value: ByteArray): Boolean = false
    open fun writeOperationChallenge(data: ByteArray): Boolean = false
    open fun handleData(data: ByteArray): Boolean = false

    /**
     * A null data writes an empty value. The value is set on the characteristic first because the
     * single-argument write sends whatever value the characteristic holds at that moment.
     */
    protected fun writeCharacteristic(service: UUID, characteristic: UUID, data: ByteArray?): Boolean {
        val target = gatt?.getService(service)?.getCharacteristic(characteristic) ?: return false
        @Suppress("DEPRECATION")
        target.value = data ?: ByteArray(0)
        @Suppress("DEPRECATION")
        return gatt.writeCharacteristic(target)
    }

    protected fun readCharacteristic(service: UUID, characteristic: UUID): Boolean {
        val target = gatt?.getService(service)?.getCharacteristic(characteristic) ?: return false
        return gatt.readCharacteristic(target)
    }

    /** Writes an empty value: the request itself is the command. */
    protected fun writeValue(service: UUID, characteristic: UUID): Boolean = writeCharacteristic(service, characteristic, ByteArray(0))

    protected fun writeOperation(service: UUID, characteristic: UUID): Boolean = writeCharacteristic(service, characteristic, ByteArray(0))

    protected fun writeUuid(service: UUID, characteristic: UUID): Boolean = readCharacteristic(service, characteristic)
}

abstract class GattHolder(gatt: BluetoothGatt?) : GattOperation(gatt)

abstract class BaseGattService(gatt: BluetoothGatt) : GattOperation(gatt)

abstract class BtServiceWriter(gatt: BluetoothGatt) : GattOperation(gatt) {
    protected val uUIDService: UUID = BtConstant.Info.SERVICE.toUuid()
}
