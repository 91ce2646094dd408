/*
 * Packs the raw bits of two floats into one Long, with the first float in the high half.
 */
package unnamed

fun packFloatPair(first: Float, second: Float): Long {
    val firstBits = first.toRawBits().toLong()
    val secondBits = second.toRawBits().toLong()
    return (firstBits shl 32) or (secondBits and 0xFFFFFFFFL)
}
