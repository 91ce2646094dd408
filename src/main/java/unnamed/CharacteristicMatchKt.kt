package unnamed

import com.juul.kable.Characteristic
import com.juul.kable.ObservationEvent

/**
 * Checks whether this observation matches [characteristic]. An observation without a characteristic
 * matches any characteristic; otherwise both identifying parts must be equal.
 */
internal fun <T> ObservationEvent<T>.matchesCharacteristic(characteristic: Characteristic): Boolean {
    val observationCharacteristic = this.characteristic
    // && binds tighter than ||, so a null characteristic matches without any comparison.
    return observationCharacteristic == null ||
            observationCharacteristic.serviceUuid == characteristic.serviceUuid && observationCharacteristic.characteristicUuid == characteristic.characteristicUuid
}
