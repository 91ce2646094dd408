package unnamed

/** Packs an x/y pair into one Long the way Offset does: x in the high 32 bits, y in the low. */
internal fun offsetOf(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
