package unnamed

private val LOCK = Any()

/**
 * For every 3-bit group of [flags] the lowest bit is kept as is, the middle bit becomes
 * the OR and the top bit the AND of the group's two upper bits.
 */
internal fun swapAdjacentBits(flags: Int): Int {
    val lowBits = flags and 0x12492492
    val highBits = flags and 0x24924924
    // Example: 0b100 becomes 0b010, while 0b110 stays 0b110. Bit 31 is kept through the keep mask.
    return (flags and 0xC9249249.toInt()) or
            ((highBits shr 1) or lowBits) or
            ((lowBits shl 1) and highBits)
}
