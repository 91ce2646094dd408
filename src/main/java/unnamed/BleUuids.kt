/*
 * Holds four Kable characteristic descriptors that share one service UUID and differ only in the
 * characteristic UUID, handing each out through a getter.
 */
package unnamed

import com.juul.kable.Characteristic
import com.juul.kable.characteristicOf

object BleUuids {

    /**
     * Created once, when the object is first used, so every getter call returns the same
     * Characteristic instance.
     */
    private val device = characteristicOf(
        "12345678-1234-1234-1234-123456789abc", // Service
        "12345678-1234-1234-1234-123456789abf", // Characteristic
    )

    private val characteristicOne = characteristicOf(
        "12345678-1234-1234-1234-123456789abc", // Service
        "12345678-1234-1234-1234-123456789ab1", // Characteristic 1
    )

    private val characteristicTwo = characteristicOf(
        "12345678-1234-1234-1234-123456789abc", // Service
        "12345678-1234-1234-1234-123456789ab2", // Characteristic 2
    )

    private val characteristicThree = characteristicOf(
        "12345678-1234-1234-1234-123456789abc", // Service
        "12345678-1234-1234-1234-123456789ab3", // Characteristic 3
    )

    /**
     * Returns the descriptor whose characteristic UUID ends in abf, set apart from the numbered
     * ones ending in ab1 to ab3.
     */
    fun Device(): Characteristic {
        return device
    }

    fun characteristic1(): Characteristic {
        return characteristicOne
    }

    fun characteristic2(): Characteristic {
        return characteristicTwo
    }

    fun characteristic3(): Characteristic {
        return characteristicThree
    }
}
