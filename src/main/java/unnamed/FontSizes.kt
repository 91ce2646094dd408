package unnamed

/**
 * Text sizes in Compose's packed `TextUnit` form (the form the design tokens keep them in): the
 * unit type in the high 32 bits, the value's float bits in the low 32.
 */
object FontSizes {
    internal const val UNIT_MASK = 0xFFL shl 32
    internal const val UNIT_SP = 1L shl 32
    internal const val UNIT_EM = 2L shl 32

    /** [value] in sp, packed as `value.sp` packs it. */
    fun fontSize(value: Int): Long = UNIT_SP or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
