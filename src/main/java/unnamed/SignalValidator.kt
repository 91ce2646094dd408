/*
 * Range checks for cell signal values; each also needs isAvailable to be true, and upper bounds
 * are exclusive, so -23 dBm fails while -24 passes.
 */
package unnamed

object SignalValidator {
    fun isValidSignalStrength(dBm: Int): Boolean =
        isAvailable(dBm) && dBm in -120 until -23

    fun isValidCellId(id: Int): Boolean =
        isAvailable(id) && id in 0 until 268435456

    fun isValidLac(locationAreaCode: Int): Boolean =
        isAvailable(locationAreaCode) && locationAreaCode in 0 until 65536
}
