package unnamed

/**
 * Raw float bits are packed with width in the high 32 bits and height in the low 32.
 */
fun packSize(width: Float, height: Float): Long {
    val bitsA = width.toRawBits().toLong() shl 32
    // The mask stops sign extension of the height bits from overwriting the width half.
    val bitsB = (height.toRawBits().toLong() and 0xFFFFFFFFL)
    return Jx4.d(bitsA or bitsB)
}

fun centerOf(center: Long): Long {
    // packed value of an unspecified size
    if (center == 9205357640488583168L) {
        J72.a("Size is unspecified")
    }
    // Each dimension is halved, so 100 by 40 gives 50 by 20.
    val widthHalf = Float.fromBits((center shr 32).toInt()) / 2.0f
    val heightHalf = Float.fromBits(
        (center and 0xFFFFFFFFL).toInt()
    ) / 2.0f
    return Th3.a(widthHalf, heightHalf)
}

fun toSpacing(size: Long): U14 {
    return Y14.b(Oh3.b.c(), size)
}
