/*
 * Packs two floats into one Long, with value's raw bits in the high half and velocity's in the low
 * half.
 */
package unnamed

object FloatPacking {

    private const val MAX_FLOAT = Float.MAX_VALUE

    @JvmStatic
    fun packFloats(
        value: Float,
        velocity: Float
    ): Long {
        // Masking with 0xFFFFFFFFL stops a negative velocity's sign extension from overwriting
        // value's bits.
        val l = (value.toRawBits().toLong() shl 32) or
            (velocity.toRawBits().toLong() and 0xFFFFFFFFL)

        return fromPackedLong(l)
    }

    @JvmStatic
    fun maxFloat(): Float = MAX_FLOAT
}
