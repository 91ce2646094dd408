package unnamed

/**
 * Value validator for different types of network parameters.
 *
 * @see CellTimestampProvider
 */
object CellValueValidator {

    /**
     * Returns `true` if value represents valid power of the signal received from tower. Valid value
     * should be in [dBm] format and should be in range from `-140dBm` (inclusive) to `-43dBm` (also
     * inclusive).
     *
     * @param[dBm] value to validate.
     *
     * @return `true` if value is valid, `false` otherwise.
     */
    fun isValidRsrp(dBm: Int): Boolean {
        // -140..<-42 excludes -42, so this accepts -140 through -43 inclusive, as documented
        // above. The isValid check runs first. The PCI and timing advance checks below use the
        // same half-open form, accepting 0..503 and 0..1282.
        return CellTimestampProvider.isValid(dBm) &&
                dBm in -140..<-42
    }

    /** @see[isValidRsrp] */
    fun isValidEarfcn(earfcn: Int): Boolean = CellTimestampProvider.isValid(earfcn)

    /** @see[isValidRsrp] */
    fun isValidCellId(id: Int): Boolean = CellTimestampProvider.isValid(id)

    /** @see[isValidRsrp] */
    fun isValidLocationAreaCode(locationAreaCode: Int): Boolean =
        CellTimestampProvider.isValid(locationAreaCode)

    /** @see[isValidRsrp] */
    fun isValidPci(pci: Int): Boolean =
        CellTimestampProvider.isValid(pci) && pci in 0..<504

    /** @see[isValidRsrp] */
    fun isValidTimingAdvance(ta: Int): Boolean =
        CellTimestampProvider.isValid(ta) && ta in 0..<1283

}
