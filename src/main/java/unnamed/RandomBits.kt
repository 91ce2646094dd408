/*
 * Returns the top bitCount bits of value. The sign-shift mask makes bitCount 0 return 0.
 */
package unnamed

internal object RandomBits {
    fun takeUpperBits(value: Int, bitCount: Int): Int =
        value.ushr(32 - bitCount) and (-bitCount).shr(31)
}
