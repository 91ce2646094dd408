package unnamed

/**
 * Use this object to validate cell attributes.
 */
object CellValidator {

    /**
     * Checks that received signal strength value is within the allowed range.
     */
    fun isValidRssi(dBm: Int): Boolean =
        isAvailable(dBm) &&
            dBm >= -120 && dBm < -23

    /**
     * Checks that cell ID is within allowed range [0 .. 0x0FFFFFFF].
     */
    fun isValidCellId(id: Int): Boolean =
        isAvailable(id) &&
            id >= 0 && id < 0x10000000

    /**
     * Checks that local area code is within allowed range [0 .. 65535].
     */
    fun isValidLac(locationAreaCode: Int): Boolean =
        isAvailable(locationAreaCode) &&
            locationAreaCode >= 0 && locationAreaCode < 0x10000
}
