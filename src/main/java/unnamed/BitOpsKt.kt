/*
 * Bit helpers for Int and Long that test, clear or set one bit by zero-based index.
 */
package unnamed

fun Int.isBitSet(bitNo: Int): Boolean = (((1 shl bitNo).toLong() and this.toLong()) > 0)

fun Long.isLongBitSet(bitNo: Int): Boolean = (((1L shl bitNo) and this) > 0L)

fun Int.clearBit(bitNo: Int): Int {
    return this and (1 shl bitNo).inv()
}

fun Int.setBit(bitNo: Int): Int {
    return this or (1 shl bitNo)
}
