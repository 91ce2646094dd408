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
        // above. The isValidCode check runs first. The PCI and timing advance checks below use the
        // same half-open form, accepting 0..503 and 0..1282.
        return dBm.isValidCode() &&
                dBm in -140..<-42
    }

    /** @see[isValidRsrp] */
    fun isValidEarfcn(earfcn: Int): Boolean = earfcn.isValidCode()

    /** @see[isValidRsrp] */
    fun isValidCellId(id: Int): Boolean = id.isValidCode()

    /** @see[isValidRsrp] */
    fun isValidLocationAreaCode(locationAreaCode: Int): Boolean =
        locationAreaCode.isValidCode()

    /** @see[isValidRsrp] */
    fun isValidPci(pci: Int): Boolean =
        pci.isValidCode() && pci in 0..<504

    /** @see[isValidRsrp] */
    fun isValidTimingAdvance(ta: Int): Boolean =
        ta.isValidCode() && ta in 0..<1283

}
