package unnamed

/**
 * Packs two [Float]s into a [Long] in order from MSB to LSB
 */
fun packFloats(first: Float, second: Float): Long {
    val aLong: Long = first.toRawBits().toLong() shl 32
    // The mask drops sign extension, so a negative second value cannot set the upper 32 bits that
    // hold first.
    val bLong: Long = second.toRawBits().toLong() and 0xFFFFFFFFL
    return fromPackedLong(aLong or bLong)
}

fun fromPackedLong(packedValue: Long): Long {
    return packedValue
}
