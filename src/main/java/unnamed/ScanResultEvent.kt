/*
 * Models Bluetooth GATT callback results as a sealed set of events, each carrying a GattStatus
 * plus the characteristic, descriptor, value, RSSI or service list the callback produced. Every
 * subclass hand-writes equals, hashCode and toString with value semantics, comparing byte arrays
 * by content instead of by reference so two events with equal bytes compare equal. toString prints
 * UUIDs and byte counts, never the raw bytes.
 */
package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService

internal sealed class ScanResultEvent {

    /**
     * Shared by every subclass, so callers can check success without matching the event type.
     */
    abstract val status: GattStatus

    class CharacteristicReadEvent(
        private val characteristic: BluetoothGattCharacteristic,
        private val value: ByteArray?,
        override val status: GattStatus
    ) : ScanResultEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CharacteristicReadEvent) return false

            if (characteristic != other.characteristic) return false
            // contentEquals on nullable arrays treats two nulls as equal and null versus any
            // array, even an empty one, as different.
            if (!value.contentEquals(other.value)) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = characteristic.hashCode()
            // A null value hashes to 0, matching contentEquals so equal events share a hash.
            result = 31 * result + (value?.contentHashCode() ?: 0)
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            // Only the byte count is printed; a null value and an empty array both show 0 bytes.
            return "OnCharacteristicRead(characteristic=${characteristic.uuid}, value=${value?.size ?: 0} bytes, status=$status)"
        }
    }

    class CharacteristicWriteEvent(
        private val characteristic: BluetoothGattCharacteristic,
        override val status: GattStatus
    ) : ScanResultEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CharacteristicWriteEvent) return false

            // Equality depends only on the characteristic and status; no value is carried for
            // writes.
            if (characteristic != other.characteristic) return false
            if (status != other.status) return false

            return true
        }

        /**
         * Built from the same two fields equals compares, so equal write events hash alike.
         */
        override fun hashCode(): Int {
            var result = characteristic.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnCharacteristicWrite(characteristic=${characteristic.uuid}, status=$status)"
        }
    }

    class DescriptorReadEvent(
        private val descriptor: BluetoothGattDescriptor,
        private val value: ByteArray?,
        override val status: GattStatus
    ) : ScanResultEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DescriptorReadEvent) return false

            if (descriptor != other.descriptor) return false
            // Same null-aware content comparison as the characteristic read event.
            if (!value.contentEquals(other.value)) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = descriptor.hashCode()
            result = 31 * result + (value?.contentHashCode() ?: 0)
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            // UUID and byte count only, mirroring the characteristic read event.
            return "OnDescriptorRead(descriptor=${descriptor.uuid}, value=${value?.size ?: 0} bytes, status=$status)"
        }
    }

    class DescriptorWriteEvent(
        private val descriptor: BluetoothGattDescriptor,
        override val status: GattStatus
    ) : ScanResultEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DescriptorWriteEvent) return false

            if (descriptor != other.descriptor) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = descriptor.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnDescriptorWrite(descriptor=${descriptor.uuid}, status=$status)"
        }
    }

    class ReadRemoteRssiEvent(
        val rssi: Int,
        override val status: GattStatus
    ) : ScanResultEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadRemoteRssiEvent) return false

            if (rssi != other.rssi) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            // An Int's hashCode is the value itself, so rssi -60 with status hash h gives 31 * -60
            // + h = -1860 + h.
            var result = rssi.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnReadRemoteRssi(rssi=$rssi, status=$status)"
        }
    }

    class ServicesDiscoveredEvent(
        override val status: GattStatus,
        val services: List<BluetoothGattService>
    ) : ScanResultEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicesDiscoveredEvent) return false

            if (status != other.status) return false
            // List equality is element-wise and order-sensitive, so the same services in another
            // order make events unequal.
            if (services != other.services) return false

            return true
        }

        override fun hashCode(): Int {
            // Status is hashed first here, unlike the other events, following the field order used
            // in equals.
            var result = status.hashCode()
            result = 31 * result + services.hashCode()
            return result
        }

        override fun toString(): String {
            // Unlike the other events, prints the whole services list.
            return "OnServicesDiscovered(status=$status, services=$services)"
        }
    }
}
